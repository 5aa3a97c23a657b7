/*
 * Lays out a 2-column grid of 20 items, each 100 px tall, in a 400 x 300 px list. It then checks
 * the rectangles that ViewPositions caches for each adapter position.
 */
package app.magical;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.magical.ViewParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewPositionsTest {

    @Test
    public void collectsItemRectsWithOffscreenPadding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        // At 300 px high only rows 0 to 2, which are positions 0 to 5, fit on screen.
        activity.setContentView(list, new ViewGroup.LayoutParams(400, 300));
        // Idling the main looper lets the pending layout pass run before any position is read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] origin = new int[2];
        // origin[1], the list's top on screen, is passed below.
        list.getLocationOnScreen(origin);

        ViewPositions.collectViewParams(list, origin[1]);

        // One entry for each of the 20 adapter positions, whether laid out or not.
        assertEquals(20, ViewPositions.cachedParams.size());
        ViewParams third = ViewPositions.getViewParams(3);
        // Position 3 is row 1, column 1, so x is the list's left + 200, half of 400 px.
        assertEquals(origin[0] + 200, third.getLeft());
        // Row 1 of 100 px rows begins at 100.
        assertEquals(100, third.getTop());
        assertEquals(200, third.getWidth());
        assertEquals(100, third.getHeight());
        // Position 19 is never laid out, so its entry has width 0.
        assertEquals(0, ViewPositions.getViewParams(19).getWidth());
    }
}
