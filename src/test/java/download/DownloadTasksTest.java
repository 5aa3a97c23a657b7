/*
 * Runs the download tasks against a local HTTP server that serves a fixed random body and honours
 * byte ranges. Every event posted to the RxBus is collected, and each test reads the last one as
 * the task's result. The cases cover resuming from a partial temp file, progress on a very large
 * stream, saving a picture to the media store and scanning it, and saving either to a new gallery
 * entry or through a given content URI.
 */
package download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import com.garnevex.tcw.event.DownloadFileEvent;
import com.garnevex.tcw.event.DownloadPictureEvent;
import com.garnevex.tcw.event.DownloadProgressEvent;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import app.network.RxBus;
import app.util.FakeMediaStore;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class DownloadTasksTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Seeded with 1 in serve, so every run serves the same 50,000 bytes.
     */
    private final byte[] body = new byte[50_000];
    /**
     * A thread-safe list, because events can be posted from download threads while the test thread
     * reads them.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String url;
    private Disposable subscription;

    @Before
    public void serve() throws Exception {
        new Random(1).nextBytes(body);
        // Port 0 lets the system pick a free port; the real port is read back when the URL is
        // built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // A header such as bytes=20000- gives from = 20000, so the reply is a 206 carrying the
            // last 30,000 bytes; with no header, the whole body comes with 200.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            exchange.getResponseBody().write(body, from, body.length - from);
            exchange.close();
        });
        server.start();
        url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/f.png";
        // Subscribing to Object catches every event type on the bus.
        subscription = RxBus.getInstance().observeType(Object.class).subscribe(events::add);
    }

    @After
    public void stop() {
        subscription.dispose();
        server.stop(0);
    }

    @Test
    public void fileDownloadResumesFromTempFileThenLeavesTheManager() throws Exception {
        File save = new File(context.getCacheDir(), "d/f.bin");
        save.getParentFile().mkdirs();
        // A temp file holding the first 20,000 bytes makes the task resume with a Range request
        // instead of starting from zero.
        Files.write(new File(save.getPath() + ".tmp").toPath(), Arrays.copyOf(body, 20_000));
        DownloadFileTask task = new DownloadFileTask(context, url, 7, save.getPath());
        DownloadManager.getInstance().submit(task);
        // Polls every 50 ms for at most 200 rounds, about ten seconds, until the manager drops the
        // task.
        for (int i = 0; i < 200 && DownloadManager.getInstance().isSubmitted(task); i++) {
            Thread.sleep(50);
        }
        assertFalse(DownloadManager.getInstance().isRunning(url));
        DownloadFileEvent done = (DownloadFileEvent) events.get(events.size() - 1);
        assertTrue(done.success);
        assertEquals(save.getPath(), done.filePath);
        // The finished file must equal the full body, so the resumed tail was joined onto the temp
        // bytes.
        assertArrayEquals(body, Files.readAllBytes(save.toPath()));
    }

    @Test
    public void progressStaysWithinPercentPast21Megabytes() {
        DownloadFileTask task = new DownloadFileTask(context, url, 1, new File(context.getCacheDir(), "big").getPath());
        // 30,000,000 is above 21,474,836, the point past which a byte count times 100 no longer
        // fits in an int; progress must still never be negative.
        task.totalBytes = 30_000_000L;
        InputStream zeros = new InputStream() {
            long left = task.totalBytes;
            // Serves zeros until the declared size is used up, then reports end of stream.
            @Override public int read() { return left-- > 0 ? 0 : -1; }
            @Override public int read(byte[] b, int off, int len) {
                int n = (int) Math.min(len, left);
                left -= n;
                // Returns -1 once nothing is left, because InputStream treats that, not 0, as the
                // end.
                return n > 0 ? n : -1;
            }
        };
        assertTrue(task.saveToFile(zeros, context));
        int min = 100;
        for (Object e : events) {
            if (e instanceof DownloadProgressEvent) min = Math.min(min, ((DownloadProgressEvent) e).getProgress());
        }
        assertTrue(min >= 0);
        // The final progress event reaches 100.
        assertEquals(100, task.progressEvent.getProgress());
    }

    @Test
    public void pictureGoesToGalleryAndTheSavedFileIsScanned() throws Exception {
        FakeMediaStore media = FakeMediaStore.install();
        // The task runs on the test thread, so its events are in the list when run returns.
        new DownloadPictureTask(context, url, 3).run();
        DownloadPictureEvent done = (DownloadPictureEvent) events.get(events.size() - 1);
        assertTrue(done.success);
        assertArrayEquals(body, Files.readAllBytes(media.files.get(0).toPath()));
        assertTrue(done.filePath.endsWith("/Pictures/Poster/" + media.files.get(0).getName()));
        // Exactly the saved path, and nothing else, is handed to the media scanner.
        assertEquals(Collections.singleton(done.filePath), ShadowMediaScannerConnection.getSavedPaths());
    }

    @Test
    public void mediaStoreSaveWithoutPathMakesAGalleryEntry() throws Exception {
        FakeMediaStore media = FakeMediaStore.install();
        // An empty save path makes the task create a new gallery entry.
        assertTrue(new DownloadFileTask(context, url, 4, "").saveToMediaStore(new ByteArrayInputStream(body), context));
        assertArrayEquals(body, Files.readAllBytes(media.files.get(0).toPath()));
    }

    @Test
    public void mediaStoreSaveReportsTheContentUri() {
        FakeMediaStore.install();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "f.png");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Given a content URI as its path, the task writes into that existing entry and reports
        // the URI itself.
        assertTrue(new DownloadFileTask(context, url, 5, uri.toString()).saveToMediaStore(new ByteArrayInputStream(body), context));
        DownloadFileEvent done = (DownloadFileEvent) events.get(events.size() - 1);
        assertEquals(uri.toString(), done.filePath);
    }
}
