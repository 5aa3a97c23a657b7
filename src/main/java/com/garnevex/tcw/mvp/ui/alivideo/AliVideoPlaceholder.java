/*
 * Declares an empty final class that holds no state and defines no behaviour.
 */
package com.garnevex.tcw.mvp.ui.alivideo;

public final class AliVideoPlaceholder {
}
