// Stand-in for the Alipay security SDK's report request model (com.alipay.tscenter, not served):
// the fields report.DataReporterImpl's mapping fills.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportRequest {
    public String os;
    public String bizType;
    public Map<String, String> bizData;
}
