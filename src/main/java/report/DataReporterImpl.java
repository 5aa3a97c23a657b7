/*
 * Adapts a Reporter client to DataReporter. The first getInstance call with a non-null context
 * builds the Reporter from ReporterFactory and keeps it in a static field. report() converts
 * ReportData to a request with ReportMapper, sends it through that client and converts the reply
 * back. logCollect() passes straight through to the client.
 */
package report;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import reporter.Reporter;
import reporter.ReporterFactory;

import org.json.JSONException;

import model.ReportData;
import model.ReportMapper;
import model.ReportResult;

public class DataReporterImpl implements DataReporter {

    public static DataReporter instance;
    public static Reporter client;

    public static DataReporter getInstance(Context context, String workspaceId) {
        // A null context returns null even when an instance already exists.
        if (context == null) return null;
        // Later calls return the first instance and ignore their workspaceId.
        if (instance == null) {
            client = ReporterFactory.create(context, workspaceId);
            instance = new DataReporterImpl();
        }
        return instance;
    }

    @Override
    public ReportResult report(ReportData data) throws InterruptedException {
        DataReportRequest request = ReportMapper.toRequest(data);
        return ReportMapper.toResult(client.report(request));
    }

    @Override
    public boolean logCollect(String bucketName) throws JSONException {
        return client.logCollect(bucketName);
    }
}
