package model;

import java.util.Map;

/**
 * One report: its kind and its key/value data.
 */
public class ReportData {
    public final String bizType;
    public final Map<String, String> bizData;

    public ReportData(String bizType, Map<String, String> bizData) {
        this.bizType = bizType;
        this.bizData = bizData;
    }
}
