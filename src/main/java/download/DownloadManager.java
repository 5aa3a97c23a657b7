/*
 * Coordinates downloads for the whole process through a lazily created singleton. It holds one
 * OkHttpClient, a two-thread pool and a map of accepted tasks, each keyed by the HashUtils.md5
 * value of the task's key. submit() queues a task only if its key is not already in the map, and a
 * task frees its key by calling cancel() when it finishes. The request helpers run calls
 * synchronously on the caller's thread.
 */
package download;

import app.network.HttpClientFactory;
import app.util.HashUtils;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    public static volatile DownloadManager instance;
    public ConcurrentHashMap<String, Runnable> tasks = new ConcurrentHashMap<>();
    public final Interceptor headerInterceptor = chain -> addUserAgent(chain);
    public OkHttpClient client;
    public ExecutorService executor;

    public static DownloadManager getInstance(){
        if(instance == null){
            synchronized (DownloadManager.class){
                if(instance == null){
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public DownloadManager(){
        // Every request gets the interceptor's User-Agent and bypasses any system proxy.
        client = HttpClientFactory.newBuilder().addInterceptor(headerInterceptor)
                .proxy(Proxy.NO_PROXY).build();
        // At most two tasks run at once, and further submissions wait in the pool's queue.
        executor = Executors.newFixedThreadPool(2);
    }

    public static Response addUserAgent(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String userAgent = "/poster/1.0.2";
        // header() replaces any User-Agent the request already carries.
        Request newRequest = originalRequest.newBuilder().header("User-Agent", userAgent).build();
        return chain.proceed(newRequest);
    }

    public void submit(DownloadTask downloadTask) {
        if(!isSubmitted(downloadTask)){
            tasks.put(HashUtils.md5(downloadTask.getKey()), downloadTask);
            executor.execute(downloadTask);
        }
    }

    public Call newCall(String url) {
        Request request = new Request.Builder().url(url).build();
        return client.newCall(request);
    }

    public void cancel(DownloadTask downloadTask) {
        if(isSubmitted(downloadTask)){
            // Removing the key does not stop a task that is queued or running; it only lets the
            // same key be submitted again.
            tasks.remove(HashUtils.md5(downloadTask.getKey()));
        }
    }

    public Response executeRequest(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        return client.newCall(request).execute();
    }

    public Response executeRange(String url, long start, long end) throws IOException {
        // Example: start 1024 and end 2047 give bytes=1024-2047; an end of 0, or any end not above
        // start, leaves the range open as bytes=1024-.
        String range = "bytes="+start+"-";
        if(end > start){
            range += end;
        }
        Request request = new Request.Builder().url(url).addHeader("Range", range).build();
        return client.newCall(request).execute();
    }

    public boolean isRunning(String url){
        // Queued tasks count as running too, because the key is stored at submit time.
        return tasks.containsKey(HashUtils.md5(url));
    }

    public boolean isSubmitted(DownloadTask downloadTask){
        return tasks.containsKey(HashUtils.md5(downloadTask.getKey()));
    }
}
