// Stand-in for the wake-word result of the Alibaba NUI speech SDK (com.alibaba.idst.nui), which is
// not served; the app never reads it.
package com.alibaba.idst.nui;

public class KwsResult {
}
