package app.network;

import com.garnevex.tcw.App;
import com.garnevex.tcw.R;

import app.util.PrefsHelper;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's server connection. The server is the string resource api_base_url; every request
 * carries the stored login token in the "token" header.
 */
public class ApiClient {
    private static ApiClient instance;
    private final String baseUrl;
    private final ApiService apiService;

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl + "/")
                .client(HttpClientFactory.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", PrefsHelper.getString(App.instance, "token", "")).build())).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient(App.instance.getString(R.string.api_base_url));
        }
        return instance;
    }

    /**
     * Points the app at another server (tests start theirs on a free port).
     */
    public static synchronized void setBaseUrl(String baseUrl) {
        instance = new ApiClient(baseUrl);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
