/*
 * Contract for sending one report and for starting log collection for a named bucket.
 */
package report;

import org.json.JSONException;

import model.ReportData;
import model.ReportResult;

public interface DataReporter {
    ReportResult report(ReportData data) throws InterruptedException;
    boolean logCollect(String bucketName) throws JSONException;
}
