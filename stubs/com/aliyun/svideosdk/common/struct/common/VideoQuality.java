// Stand-in for the Aliyun short-video SDK's quality levels (com.aliyun.svideosdk), which is not served.
package com.aliyun.svideosdk.common.struct.common;

public enum VideoQuality { HD }
