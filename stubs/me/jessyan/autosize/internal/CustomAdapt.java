// Stand-in for AutoSize's CustomAdapt (me.jessyan.autosize), which no registry serves: an
// activity implementing it is scaled so the screen's width (or height) spans getSizeInDp() dp.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
