package com.garnevex.tcw.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.garnevex.tcw.AppTestSupport;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Steps of the user screens' tests, over AppTestSupport: a wait that must succeed, a tap followed
 * by the main looper's work, typing, and a picture picked from the gallery.
 */
final class UserSteps {

    static void await(BooleanSupplier done) throws InterruptedException {
        AppTestSupport.until(done);
        assertTrue(done.getAsBoolean());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Pastes ten characters onto 135, then types a 141st at the end: the field keeps 140 characters,
     * and the refused keystroke leaves the cursor at 140.
     */
    static void pasteAndTypePast140(EditText edit) {
        edit.setText(new String(new char[135]).replace('\0', 'x'));
        edit.setSelection(135);
        edit.getText().insert(135, "0123456789");
        assertEquals(140, edit.getText().length());
        edit.setSelection(140);
        edit.append("y");
        assertEquals(140, edit.getText().length());
        assertEquals(140, edit.getSelectionStart());
    }

    /** Grants what the activity last asked for, then answers its gallery pick with a small PNG. */
    static void grantAndPickPicture(Activity a) throws IOException {
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        File picture = new File(a.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }
}
