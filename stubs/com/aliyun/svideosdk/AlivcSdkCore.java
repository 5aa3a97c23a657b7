// Stand-in for the Aliyun short-video SDK's core (com.aliyun.svideosdk), which is not served.
// register() is the SDK's licence check: this stand-in holds no licence and always refuses.
package com.aliyun.svideosdk;

import android.content.Context;

public class AlivcSdkCore {
    /**
     * Returns false: the licence is refused.
     */
    public static boolean register(Context context) {
        return false;
    }
}
