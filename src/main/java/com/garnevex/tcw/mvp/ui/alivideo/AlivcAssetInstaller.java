package com.garnevex.tcw.mvp.ui.alivideo;

import android.content.Context;

import java.io.IOException;

/**
 * Copies the video SDK's resources shipped in assets ("alivc_resource") into the app's files
 * folder; files already there are kept. Nothing happens when the app ships no such folder.
 */
public class AlivcAssetInstaller {
    public static final String ASSET_DIR = "alivc_resource";

    public static void install(Context context) {
        try {
            if (context.getAssets().list(ASSET_DIR).length > 0) {
                FileUtils.copyAssets(context, ASSET_DIR, FileUtils.getDefaultDir(context), null);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
