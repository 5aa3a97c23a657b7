/*
 * Drives a filter dialog fragment inside a Robolectric FragmentActivity. Each test shows the
 * dialog and idles the main looper so the transaction commits and the views exist. It then reaches
 * into package-visible fields (tab strip, pager, chooser fragment, its list) to check the first
 * tab's title, the preselected row, and that a tapped row reaches the callback as index and name.
 * The other tests check that a page listener fires once after a stop and start, and that a dialog
 * restored by the FragmentManager still titles its tab and passes picks.
 */
package app.recorder.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garnevex.tcw.R;
import com.garnevex.tcw.mvp.ui.alivideo.dialog.filter.AUIFilterLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import filters.FilterChooserFragment;
import filters.FilterItem;

@RunWith(RobolectricTestRunner.class)
public class FilterDialogTest {

    @Test
    public void showsTheFilterTabAndPassesAPickToTheCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> picks = new ArrayList<>();
        FilterDialog dialog = new FilterDialog();
        dialog.setCallback((FilterItem item, int index) -> picks.add(index + ":" + item.name));
        dialog.setSelectedIndex(1);
        // show only schedules the fragment transaction; idling the main looper next is what
        // creates the dialog and its views.
        dialog.show(activity.getSupportFragmentManager(), "filter");
        shadowOf(Looper.getMainLooper()).idle();

        // The first child of the tab container is the TextView titled after the first page.
        TextView tab = (TextView) dialog.tabStrip.tabsContainer.getChildAt(0);
        assertEquals(activity.getString(R.string.ugsv_recorder_control_filter), tab.getText().toString());
        AUIFilterLoadingView filters = dialog.filterFragment.filterView;
        filters.setData(Arrays.asList("原图", "清新"));
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        filters.measure(400, 200);
        filters.layout(0, 0, 400, 200);
        // The index set before show becomes the adapter's selection once data is present.
        assertEquals(1, filters.adapter.selectedPosition);
        // Row 0 holds the first name, so the callback gets index 0 with it; the single-entry
        // expected list also shows it was called just once.
        filters.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Arrays.asList("0:原图"), picks);
    }

    @Test
    public void aPageSelectionReachesTheListenerOnceAfterAStopAndStart() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FilterDialog dialog = new FilterDialog();
        dialog.show(controller.get().getSupportFragmentManager(), "filter");
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing, stopping, starting and resuming runs the dialog's lifecycle again; the
        // single-entry assert below shows the listener is still called only once per selection.
        controller.pause().stop().start().resume();

        List<Integer> pages = new ArrayList<>();
        dialog.setPageListener(pages::add);
        // A second page is added so index 1 exists; notifyDataSetChanged lets the pager see the
        // new count before setCurrentItem(1).
        dialog.fragments.add(new Fragment());
        dialog.pager.getAdapter().notifyDataSetChanged();
        dialog.pager.setCurrentItem(1);
        assertEquals(Arrays.asList(1), pages);
    }

    @Test
    public void aRecreatedDialogTitlesItsPageAndPassesItsPicks() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new FilterDialog().show(controller.get().getSupportFragmentManager(), "filter");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new one; the FragmentManager restores the
        // dialog by its tag, so the instance found below is a new object.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        FilterDialog dialog = (FilterDialog) controller.get().getSupportFragmentManager().findFragmentByTag("filter");
        List<String> picks = new ArrayList<>();
        // The callback is set on the restored instance, since none was set on the one shown before
        // recreation.
        dialog.setCallback((FilterItem item, int index) -> picks.add(index + ":" + item.name));
        TextView tab = (TextView) dialog.tabStrip.tabsContainer.getChildAt(0);
        assertEquals(controller.get().getString(R.string.ugsv_recorder_control_filter), tab.getText().toString());
        // The chooser is taken as the first child fragment of the restored dialog.
        AUIFilterLoadingView filters = ((FilterChooserFragment) dialog.getChildFragmentManager().getFragments().get(0)).filterView;
        filters.setData(Arrays.asList("原图", "清新"));
        filters.measure(400, 200);
        filters.layout(0, 0, 400, 200);
        // Row 1 holds the second name, so the expected pick is index 1 with it.
        filters.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.asList("1:清新"), picks);
    }
}
