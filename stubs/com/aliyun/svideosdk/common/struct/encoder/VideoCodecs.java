// Stand-in for the Aliyun short-video SDK's encoder choice (com.aliyun.svideosdk), which is not served.
package com.aliyun.svideosdk.common.struct.encoder;

public enum VideoCodecs { H264_HARDWARE }
