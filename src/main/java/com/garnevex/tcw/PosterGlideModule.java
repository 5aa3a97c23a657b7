/*
 * Makes Glide load URL images through an OkHttp client with longer timeouts, a fixed User-Agent
 * and no proxy, leaving the other builder options at their defaults.
 */
package com.garnevex.tcw;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import app.network.HttpClientFactory;

@GlideModule
public class PosterGlideModule extends AppGlideModule {
    /**
     * header() replaces any existing User-Agent, so every image request sends the same value.
     */
    public final Interceptor userAgentInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            return chain.proceed(chain.request().newBuilder().header("User-Agent", "/idphoto/1.0.2").build());
        }
    };

    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Builds on the shared factory's builder, then sets a 60 s read timeout, a 30 s connect
        // timeout and Proxy.NO_PROXY so system proxy settings are bypassed.
        OkHttpClient client = HttpClientFactory.newBuilder().readTimeout(60L, TimeUnit.SECONDS).connectTimeout(30L, TimeUnit.SECONDS).addInterceptor(this.userAgentInterceptor).proxy(Proxy.NO_PROXY).build();
        // replace rather than append, so this loader takes over GlideUrl to InputStream loading
        // instead of Glide's default network loader.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
