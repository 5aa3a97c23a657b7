package app.util;

import com.garnevex.tcw.App;

import java.io.File;

import device.DeviceIdProvider;

/**
 * Helpers of the speech follow: error text, folders and the device id sent to the speech SDK.
 */
public class SpeechUtils {

    /**
     * The speech SDK's error code as text, naming the step (init, start) that failed.
     */
    public static String getErrorMessage(int code, String stage) {
        return "语音识别" + ("init".equals(stage) ? "初始化" : "启动") + "失败, 错误码: " + code;
    }

    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static String getDeviceId() {
        return DeviceIdProvider.getDeviceId(App.instance);
    }
}
