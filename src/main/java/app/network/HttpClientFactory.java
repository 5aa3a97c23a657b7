package app.network;

import okhttp3.OkHttpClient;

/**
 * Builders of the app's HTTP clients; they share one connection pool.
 */
public class HttpClientFactory {
    private static final OkHttpClient BASE = new OkHttpClient();

    public static OkHttpClient.Builder newBuilder() {
        return BASE.newBuilder();
    }
}
