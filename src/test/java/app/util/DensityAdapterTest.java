/*
 * Checks that the density adapter rescales display metrics so that the screen width spans 360 dp,
 * on both the application and the activity. It also checks that restoring brings the application's
 * density back.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DensityAdapterTest {

    @Test
    public void fitsScreenWidthTo360DpThenRestores() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Application app = RuntimeEnvironment.getApplication();
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        // Saved before adapting, because dm is the live metrics object the adapter changes in
        // place.
        float density = dm.density;
        DensityAdapter.adaptDensityToWidth(activity, app);
        // density = widthPixels / 360; for example a 1080-pixel-wide screen gives 3.0.
        assertEquals(dm.widthPixels / 360f, dm.density, 1e-4);
        assertEquals(dm.density, activity.getResources().getDisplayMetrics().density, 1e-4);
        DensityAdapter.restoreSystemDensity(activity, app);
        assertEquals(density, dm.density, 1e-4);
    }
}
