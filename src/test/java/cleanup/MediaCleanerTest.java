/*
 * Checks a cleaner that deletes files in the app's external picture, movie and music folders. A
 * helper creates empty files under those folders. One test checks that a full clear deletes and
 * reports top-level files while keeping a file in a subfolder; the other checks that the audio
 * type clears music and leaves movies.
 */
package cleanup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.luck.picture.lib.config.SelectMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaCleanerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private File put(String type, String name) throws Exception {
        // getExternalFilesDir(type) gives the app's folder for that type; a name with a slash
        // lands in a subfolder, which mkdirs creates.
        File file = new File(context.getExternalFilesDir(type), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Test
    public void clearsFilesOfTheThreeFoldersAndReportsThem() throws Exception {
        put(Environment.DIRECTORY_PICTURES, "a.jpg");
        put(Environment.DIRECTORY_MOVIES, "b.mp4");
        File music = put(Environment.DIRECTORY_MUSIC, "c.mp3");
        File kept = put(Environment.DIRECTORY_PICTURES, "sub/d.jpg");
        List<String> deleted = new ArrayList<>();
        MediaCleaner.clearMediaFilesWithCallback(context, deleted::add);
        // Three entries are reported while the file one level down in sub/ still exists
        // afterwards.
        assertEquals(3, deleted.size());
        assertFalse(music.exists());
        assertTrue(kept.exists());
    }

    @Test
    public void audioTypeClearsMusicNotMovies() throws Exception {
        File music = put(Environment.DIRECTORY_MUSIC, "c.mp3");
        File movie = put(Environment.DIRECTORY_MOVIES, "b.mp4");
        // The audio type clears the music folder; the movie that remains shows the movies folder
        // is left alone.
        MediaCleaner.clearMediaDirByType(context, SelectMimeType.ofAudio());
        assertFalse(music.exists());
        assertTrue(movie.exists());
    }
}
