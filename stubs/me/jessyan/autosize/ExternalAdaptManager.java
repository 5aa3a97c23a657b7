// Stand-in for AutoSize's ExternalAdaptManager (me.jessyan.autosize), which no registry serves:
// holds the activities left at the system density.
package me.jessyan.autosize;

import java.util.HashSet;
import java.util.Set;

public class ExternalAdaptManager {
    private final Set<String> cancelled = new HashSet<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> cls) {
        cancelled.add(cls.getName());
        return this;
    }

    public synchronized boolean isCancelAdapt(Class<?> cls) {
        return cancelled.contains(cls.getName());
    }
}
