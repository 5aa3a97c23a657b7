/*
 * Single-page filter dialog that lets a caller pick a filter and learn which one was tapped. The
 * caller stores the selected index and the click callback before showing it. createFragments
 * builds or reuses the filter page and wires its clicks to dispatchFilter, which forwards them to
 * the callback. Each onStart pushes the stored index into the page.
 */
package app.recorder.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garnevex.tcw.R;

import java.util.ArrayList;
import java.util.List;

import filters.FilterChooserFragment;
import filters.FilterItem;
import filters.OnFilterItemClickListener;

public class FilterDialog extends BaseTabDialog{

    public FilterChooserFragment filterFragment;
    public OnFilterItemClickListener callback;
    public int selectedIndex;

    @Override
    public List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // After recreation the pager shows the page restored with this dialog's child fragments,
        // so that page is the one given the title and callback.
        List<Fragment> restored = getChildFragmentManager().getFragments();
        // The first restored child is reused only when it is a FilterChooserFragment; otherwise a
        // new page is made.
        filterFragment = !restored.isEmpty() && restored.get(0) instanceof FilterChooserFragment
                ? (FilterChooserFragment) restored.get(0) : new FilterChooserFragment();
        filterFragment.setTitle(getResources().getString(R.string.ugsv_recorder_control_filter));
        // This must follow the assignment above, since bindFilterCallback calls a method on
        // filterFragment.
        bindFilterCallback();
        fragments.add(filterFragment);
        return fragments;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called in onCreate, before the dialog window is created, for the
        // frameless full style to apply.
        setStyle(STYLE_NO_FRAME,R.style.QUDemoFullStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // filterFragment is set during onViewCreated, which runs before onStart, so the stored
        // index is reapplied on every start.
        filterFragment.setSelectedIndex(selectedIndex);
    }

    public final void bindFilterCallback(){
        filterFragment.setOnFilterItemClickListener((filter, index) -> dispatchFilter(filter,index));
    }

    private void dispatchFilter(FilterItem filter, int index){
        // Clicks made while no callback is set are dropped.
        if(callback != null) {
            callback.onItemClick(filter,index);
        }
    }

    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
    }

    public void setCallback(OnFilterItemClickListener callback){
        this.callback = callback;
    }
}
