/*
 * Runs the app from its manifest launcher under Robolectric against a server on a fixed port,
 * walking through the first screens. It accepts the agreement dialog if shown, lets time pass,
 * opens the activity the splash starts, taps the mine tab and opens the activity that follows.
 * open builds each activity, runs the app, and passes the screen with any dialog it shows to shot,
 * which draws both into a numbered PNG. run advances real time and looper time together, so
 * background threads and delayed posts both get to finish.
 */
package com.garnevex.tcw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The app's start on its host here: starts the API stand-in on the port the app's setting names,
 * boots the app through the manifest's launcher as a phone would (a new user), prints each screen it
 * reaches and writes a PNG of it to target/start/. Not part of the plain test run (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Relative to the working directory, so the pictures land under the module's target folder.
     */
    private final File out = new File("target/start");
    /**
     * Counts pictures written so far; it gives each file a rising prefix so the files sort in the
     * order taken.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // A fixed port rather than 0, since the app is not pointed at a base URL here.
        StubServer server = new StubServer(8765).start();
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = open(launch);
            // getLatestDialog returns the last dialog created, even one already dismissed, so
            // isShowing decides whether the agreement is really on screen.
            Dialog agreement = ShadowDialog.getLatestDialog();
            if (agreement != null && agreement.isShowing()) {
                agreement.findViewById(R.id.tv_agree).performClick();
                System.out.println("  tapped: agree");
            }
            // After 1.5 s the splash has had time to start its next activity, read from the
            // application's shadow, which records activity starts.
            run(1500);
            Intent next = shadowOf(app).getNextStartedActivity();
            Activity main = open(next);
            main.findViewById(R.id.rb_home_mydesign).performClick();
            System.out.println("  tapped: mine tab");
            run(500);
            // The activity opened by the tab is only printed and drawn, so its result is not kept.
            open(shadowOf(app).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }

    private Activity open(Intent intent) throws Exception {
        // The class is loaded by the name in the intent's component, so any activity the app
        // starts can be built.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        run(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With an owner activity, the dialog counts only if it belongs to this activity; without
        // one, it counts whenever it is showing. This keeps a dialog owned by an earlier screen
        // off this screen's picture.
        boolean withDialog = dialog != null && dialog.isShowing() && dialog.getOwnerActivity() != null
                ? dialog.getOwnerActivity() == activity : dialog != null && dialog.isShowing();
        String name = cls.getSimpleName() + (withDialog ? "+dialog" : "");
        System.out.println("screen: " + name + " -> " + shot(activity.getWindow().getDecorView(),
                withDialog ? dialog.getWindow().getDecorView() : null, name));
        return activity;
    }

    /** Lets the app run: background work finishes and the main looper catches up, time advancing. */
    private void run(long millis) throws InterruptedException {
        // Each 100 ms step sleeps in real time for worker threads, then moves the looper 100 ms
        // ahead, so 1000 ms is ten steps. A value that is not a multiple of 100 rounds up: 150
        // runs two steps, 200 ms.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private String shot(View screen, View dialog, String name) throws Exception {
        // setup has laid out the decor view, so it has a size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            // Alpha 0x80 is about half, a dim black fill like a dialog's backdrop.
            canvas.drawARGB(0x80, 0, 0, 0);
            // Centres the dialog: on a 1080×1920 screen a 900×600 dialog is drawn at (90, 660).
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        out.mkdirs();
        // %02d pads the count, so the third picture of MainActivity is 03-MainActivity.png and
        // names sort in order.
        File file = new File(out, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return file.getPath();
    }
}
