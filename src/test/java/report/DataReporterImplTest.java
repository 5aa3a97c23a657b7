/*
 * Reports two events through a fresh reporter, then collects them as JSON into a named bucket file
 * and checks the file's contents and order.
 */
package report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import model.ReportData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataReporterImplTest {

    @Test
    public void reportsThenCollectsIntoBucket() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes getInstance build a new reporter for "ws" instead of
        // reusing one from another test.
        DataReporterImpl.instance = null;
        DataReporter reporter = DataReporterImpl.getInstance(context, "ws");
        assertTrue(reporter.report(new ReportData("login", Collections.singletonMap("k", "v"))).success);
        assertTrue(reporter.report(new ReportData("pay", Collections.singletonMap("k", "w"))).success);
        assertTrue(reporter.logCollect("b1"));
        // Both logs have already gone into b1, so a second collect answers false.
        assertFalse(reporter.logCollect("b2"));
        File bucket = new File(context.getFilesDir(), "report/ws/b1");
        JSONObject json = new JSONObject(new String(Files.readAllBytes(bucket.toPath()), StandardCharsets.UTF_8));
        assertEquals(2, json.getJSONArray("logs").length());
        // Logs keep report order, so index 1 is the pay event with k set to w.
        assertEquals("w", json.getJSONArray("logs").getJSONObject(1).getJSONObject("bizData").getString("k"));
    }
}
