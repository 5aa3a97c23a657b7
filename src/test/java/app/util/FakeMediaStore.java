/*
 * A ContentProvider under the media authority that backs each inserted row with a cache-directory
 * file named by the row's display name. insert appends the file and returns a URI whose id is its
 * list index. openFile parses that id back, opens the file and records each descriptor so tests
 * can check later that it was closed. The remaining operations store nothing and return fixed
 * values.
 */
package app.util;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** Test stand-in for the media provider: each inserted row is a file in the cache dir. */
public class FakeMediaStore extends ContentProvider {
    /**
     * A file's index in this list is the row id insert handed out for it.
     */
    public final List<File> files = new ArrayList<>();
    /**
     * Every descriptor handed out, in order, so a test can check afterwards that each one was
     * closed.
     */
    public final List<ParcelFileDescriptor> opened = new ArrayList<>();

    public static FakeMediaStore install() {
        // Registering under MediaStore.AUTHORITY routes the app's resolver calls for media URIs to
        // this provider.
        return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        // Values must carry a display name. The file is not created here; it comes into being when
        // openFile opens it in a write mode.
        files.add(new File(getContext().getCacheDir(), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        // Ids start at 0, so the first insert returns the given URI with /0 appended.
        return ContentUris.withAppendedId(uri, files.size() - 1);
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // An id that is not a list index throws IndexOutOfBoundsException from the list, not
        // FileNotFoundException.
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        opened.add(pfd);
        return pfd;
    }

    /**
     * Reports one row changed without storing anything.
     */
    @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 1; }
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
}
