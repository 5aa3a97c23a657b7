/*
 * Converts and mixes colours held as Android ARGB ints. blendColors interpolates two colours
 * channel by channel, and hexToRgb parses a hex string into red, green and blue. rgbToHex turns an
 * rgb() or rgba() string into lowercase hex digits, with toHexComponent converting and padding
 * each channel.
 */
package app.util;

import android.graphics.Color;

public class ColorUtils {

    public static int blendColors(int color1, int color2, float ratio) {
        if (ratio < 0.0f) {
            ratio = 0.0f;
        } else if (ratio > 1.0f) {
            ratio = 1.0f;
        }
        int alpha2 = Color.alpha(color2);
        int red2 = Color.red(color2);
        int green2 = Color.green(color2);
        int blue2 = Color.blue(color2);
        int alpha1 = Color.alpha(color1);
        int red1 = Color.red(color1);
        int green1 = Color.green(color1);
        int blue1 = Color.blue(color1);
        // Each channel moves linearly from color1 at ratio 0 to color2 at ratio 1. For example,
        // opaque black and white at 0.5 give red 127.5, rounded to 128, so the result is
        // 0xFF808080.
        int alpha = Math.round(alpha1 + (alpha2 - alpha1) * ratio);
        int red = Math.round(red1 + (red2 - red1) * ratio);
        int green = Math.round(green1 + (green2 - green1) * ratio);
        int blue = Math.round(blue1 + (blue2 - blue1) * ratio);
        return Color.argb(alpha, red, green, blue);
    }

    public static int[] hexToRgb(String hex) {
        int[] colorList = new int[3];
        try {
            // Any '#' is stripped and one is put back, so input parses with or without it. Alpha
            // is dropped, and a parse failure returns null instead of the array.
            int color = Color.parseColor("#" + hex.replace("#", ""));
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            colorList[0] = r;
            colorList[1] = g;
            colorList[2] = b;
            return colorList;
        } catch (Exception e) {
            return null;
        }
    }

    public static String rgbToHex(String rgbColor) {
        try {
            rgbColor = rgbColor.replace(" ", "");
            rgbColor = rgbColor.replace("rgba", "");
            rgbColor = rgbColor.replace("rgb", "");
            rgbColor = rgbColor.replace("(", "");
            rgbColor = rgbColor.replace(")", "");
            // After stripping, "rgba(255, 8, 0, 0.5)" becomes "255,8,0,0.5". Only the first three
            // parts are used, giving "ff0800" with no '#'. Fewer than three parts returns null.
            String[] rgbs = rgbColor.split(",");
            if (rgbs.length >= 3) {
                StringBuffer bs = new StringBuffer();
                String r = toHexComponent(rgbs[0]);
                String g = toHexComponent(rgbs[1]);
                String b = toHexComponent(rgbs[2]);
                bs.append(r);
                bs.append(g);
                bs.append(b);
                return bs.toString();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static String toHexComponent(String value) {
        try {
            String hexString = Integer.toHexString((Integer.parseInt(value)));
            // Single-digit values are padded, so 8 becomes "08". Unparsable text yields "" for
            // that channel.
            if (hexString.length() < 2) {
                hexString = '0' + hexString;
            }
            return hexString;
        } catch (Exception e) {
            return "";
        }
    }
}
