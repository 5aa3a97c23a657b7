// Stand-in for the asset helpers of the Alibaba NUI speech SDK (com.alibaba.idst.nui), which is not
// served. The stand-in has no model files, so copying them only makes the workspace folder.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {
    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "asr_my").getAbsolutePath();
    }

    public static boolean copyAssetsData(Context context) {
        File dir = new File(getModelPath(context));
        return dir.isDirectory() || dir.mkdirs();
    }
}
