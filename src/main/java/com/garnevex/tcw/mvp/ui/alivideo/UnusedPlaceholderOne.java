/*
 * A final class with no fields or methods beyond the implicit constructor.
 */
package com.garnevex.tcw.mvp.ui.alivideo;

public final class UnusedPlaceholderOne {}
