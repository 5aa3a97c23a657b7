package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StubServerTest {
    private final OkHttpClient client = new OkHttpClient();
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String path, String token, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.get("application/json"), json));
        if (token != null) b.header("token", token);
        return JsonParser.parseString(client.newCall(b.build()).execute().body().string()).getAsJsonObject();
    }

    private String login(String phone) throws Exception {
        call("/api/code/send", null, "{\"phone\":\"" + phone + "\"}");
        String line = server.log.get(server.log.size() - 1);
        String code = line.substring(line.lastIndexOf(' ') + 1);
        JsonObject r = call("/api/login/code", null, "{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\"}");
        return r.getAsJsonObject("data").getAsJsonObject("user").get("token").getAsString();
    }

    private JsonObject list(String token, int type) throws Exception {
        return call("/api/document/list", token, "{\"type\":\"" + type + "\",\"tag_type\":\"0\",\"page\":1,\"listRows\":10}")
                .getAsJsonObject("data");
    }

    @Test
    public void codeLoginRefusesWrongCodeAndUnknownToken() throws Exception {
        call("/api/code/send", null, "{\"phone\":\"13800000001\"}");
        JsonObject wrong = call("/api/login/code", null, "{\"phone\":\"13800000001\",\"code\":\"x\"}");
        assertFalse(wrong.get("success").getAsBoolean());
        assertEquals(400, wrong.get("code").getAsInt());

        String token = login("13800000001");
        JsonObject user = call("/api/user/info", token, "{}").getAsJsonObject("data").getAsJsonObject("user");
        assertEquals("13800000001", user.get("phone").getAsString());
        assertEquals(StubServer.TOKEN_REFUSED, call("/api/user/info", "bad", "{}").get("code").getAsInt());
    }

    @Test
    public void scriptLifecycle() throws Exception {
        String token = login("13800000002");
        int id = call("/api/document/add", token, "{\"title\":\"t1\",\"content\":\"abc\"}").getAsJsonObject("data").get("id").getAsInt();
        call("/api/document/add", token, "{\"title\":\"t2\",\"content\":\"hello\"}");
        call("/api/document/tag", token, "{\"id\":\"" + id + "\",\"tag_type\":\"2\"}");
        JsonObject tagged = call("/api/document/list", token, "{\"type\":\"1\",\"tag_type\":\"2\"}").getAsJsonObject("data");
        assertEquals(1, tagged.get("total").getAsInt());
        assertEquals(3, tagged.getAsJsonArray("data").get(0).getAsJsonObject().get("all_count").getAsInt());

        call("/api/document/delete", token, "{\"ids\":[" + id + "],\"type\":\"1\"}");
        assertEquals(1, list(token, 1).get("total").getAsInt());
        assertEquals(1, list(token, 2).get("total").getAsInt());
        call("/api/document/restore", token, "{\"ids\":[" + id + "]}");
        assertEquals(2, list(token, 1).get("total").getAsInt());

        call("/api/document/delete", token, "{\"ids\":[" + id + "],\"type\":\"1\"}");
        call("/api/document/delete", token, "{\"ids\":[" + id + "],\"type\":\"2\"}");
        assertEquals(0, list(token, 2).get("total").getAsInt());
        assertEquals(1, list(token, 1).get("total").getAsInt());
    }

    @Test
    public void billingStaysUnpaidUntilTheTestMarksIt() throws Exception {
        String token = login("13800000003");
        JsonObject pay = call("/api/pay/create", token, "{\"package_id\":1,\"type\":1,\"pay_type\":\"ali\"}");
        assertTrue(pay.getAsJsonObject("data").get("ali_pay_data").getAsString().contains("out_trade_no="));
        assertFalse(call("/api/pay/query", token, "{}").getAsJsonObject("data").get("paid").getAsBoolean());
        assertFalse(call("/api/user/profile", token, "{}").getAsJsonObject("data").get("is_vip").getAsBoolean());

        server.markPaid("13800000003");
        assertTrue(call("/api/user/profile", token, "{}").getAsJsonObject("data").get("is_vip").getAsBoolean());
        assertEquals(1, call("/api/order/list", token, "{\"type\":1}").getAsJsonObject("data").get("total").getAsInt());
    }
}
