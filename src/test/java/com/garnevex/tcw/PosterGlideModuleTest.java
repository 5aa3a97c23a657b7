/*
 * Checks that Glide loads go through the app's Glide module by serving a PNG from a local JDK HTTP
 * server and recording each request's User-Agent. The loaded bitmap must carry the served colour.
 * Exactly one request must arrive, carrying the agent the module's HTTP client sets.
 */
package com.garnevex.tcw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterGlideModuleTest {

    @Test
    public void glideFetchesImagesThroughTheModulesHttpClient() throws Exception {
        // An 8×8 red PNG encoded in memory; NATIVE graphics mode gives it real pixels to compress.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A copy-on-write list, because the handler adds to it on the server's thread while the
        // test thread reads it.
        List<String> agents = new CopyOnWriteArrayList<>();
        // Loopback with port 0 lets the system pick a free port, which is read back below to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            agents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
            // Sending the exact length gives a fixed-length body; close ends the exchange so the
            // client gets the whole image.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/a.png";
            // submit starts an asynchronous load and returns a future, so the test thread only
            // waits on it.
            FutureTarget<Bitmap> image = Glide.with(RuntimeEnvironment.getApplication()).asBitmap().load(url).submit();
            // Glide posts its completion through the main looper, which Robolectric runs only when
            // idled, so the loop idles it every 10 ms, for at most 5 s, until the future is done.
            for (int i = 0; i < 500 && !image.isDone(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(Color.RED, image.get().getPixel(4, 4));
            // A singleton list also shows that only one request reached the server.
            assertEquals(Collections.singletonList("/idphoto/1.0.2"), agents);
        } finally {
            // stop(0) shuts the server down at once, without waiting for open exchanges.
            server.stop(0);
        }
    }
}
