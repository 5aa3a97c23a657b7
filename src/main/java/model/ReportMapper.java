/*
 * Converts between the report model and the RPC types. toRequest marks the request as android and
 * sets the request's bizData to the same map object the ReportData holds. toResult wraps a stored
 * flag.
 */
package model;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

public final class ReportMapper {

    public static DataReportRequest toRequest(ReportData data) {
        DataReportRequest request = new DataReportRequest();
        request.os = "android";
        request.bizType = data.bizType;
        request.bizData = data.bizData;
        return request;
    }

    public static ReportResult toResult(boolean stored) {
        return new ReportResult(stored);
    }
}
