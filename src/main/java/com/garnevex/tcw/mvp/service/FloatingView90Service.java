package com.garnevex.tcw.mvp.service;

/**
 * The floating window starting in its landscape layout (layout_word_floating_90); its rotate
 * button turns it to portrait as in FloatingViewService.
 */
public class FloatingView90Service extends FloatingViewService {

    @Override
    public void onCreate() {
        super.onCreate();
        changeOrientation("landscape");
    }
}
