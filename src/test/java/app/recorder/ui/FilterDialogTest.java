package app.recorder.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garnevex.tcw.R;
import com.garnevex.tcw.mvp.ui.alivideo.dialog.filter.AUIFilterLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        dialog.show(activity.getSupportFragmentManager(), "filter");
        shadowOf(Looper.getMainLooper()).idle();

        TextView tab = (TextView) dialog.tabStrip.tabsContainer.getChildAt(0);
        assertEquals(activity.getString(R.string.ugsv_recorder_control_filter), tab.getText().toString());
        AUIFilterLoadingView filters = dialog.filterFragment.filterView;
        filters.setData(Arrays.asList("原图", "清新"));
        filters.measure(400, 200);
        filters.layout(0, 0, 400, 200);
        assertEquals(1, filters.adapter.selectedPosition);
        filters.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Arrays.asList("0:原图"), picks);
    }
}
