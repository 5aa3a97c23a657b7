package reporter;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Keeps each report as one JSON line in the workspace folder until logCollect gathers them into a
 * bucket file.
 */
public class Reporter {
    private final File pending;
    private final File dir;

    Reporter(File dir) {
        this.dir = dir;
        this.pending = new File(dir, "pending.log");
    }

    public synchronized boolean report(DataReportRequest request) {
        try (FileWriter writer = new FileWriter(pending, true)) {
            JSONObject line = new JSONObject();
            line.put("os", request.os);
            line.put("bizType", request.bizType);
            line.put("bizData", new JSONObject(request.bizData));
            writer.write(line + "\n");
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    /**
     * Writes {"bucket": name, "logs": [...]} to the file of that name and clears the pending
     * reports; false when there is nothing to collect or the write fails.
     */
    public synchronized boolean logCollect(String bucketName) throws JSONException {
        if (!pending.exists()) {
            return false;
        }
        try {
            JSONArray logs = new JSONArray();
            for (String line : Files.readAllLines(pending.toPath(), StandardCharsets.UTF_8)) {
                logs.put(new JSONObject(line));
            }
            JSONObject bucket = new JSONObject().put("bucket", bucketName).put("logs", logs);
            Files.write(new File(dir, bucketName).toPath(), bucket.toString().getBytes(StandardCharsets.UTF_8));
            return pending.delete();
        } catch (IOException e) {
            return false;
        }
    }
}
