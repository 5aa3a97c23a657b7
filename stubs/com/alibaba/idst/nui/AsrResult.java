// Stand-in for the recognition result of the Alibaba NUI speech SDK (com.alibaba.idst.nui), which
// is not served: the result's JSON text.
package com.alibaba.idst.nui;

public class AsrResult {
    public String asrResult;

    public AsrResult(String asrResult) {
        this.asrResult = asrResult;
    }
}
