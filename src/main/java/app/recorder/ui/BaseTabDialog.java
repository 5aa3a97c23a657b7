/*
 * Bottom dialog that shows a tab strip over a pager of fragments supplied by a subclass.
 * onCreateView inflates a shared layout. onViewCreated finds the strip, pager and blank area,
 * builds the fragment list once through createFragments, and binds the pager and strip to a
 * TabPagerAdapter over that list. onStart attaches the page listener and makes a tap on the blank
 * area close the dialog, and onStop and onDestroy detach the listener. Page selections reach
 * whatever OnPageSelectedListener is set at that moment.
 */
package app.recorder.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garnevex.tcw.R;
import com.garnevex.tcw.mvp.ui.alivideo.BottomDialogFragment;
import com.garnevex.tcw.mvp.ui.alivideo.PagerSlidingTabStrip;

import java.util.List;

public abstract class BaseTabDialog extends BottomDialogFragment {
    public PagerSlidingTabStrip tabStrip;
    public ViewPager pager;
    public LinearLayout blankView;
    public List<Fragment>fragments;
    public OnPageSelectedListener pageListener;
    public int [] tabColors;

    /**
     * pageListener is read on each selection, not captured, so a listener set after the pager is
     * bound still gets later page changes; with none set, selections are ignored.
     */
    public ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (pageListener != null) {
                pageListener.onPageSelected(position);
            }
        }
    };

    public static OnPageSelectedListener getPageListener(BaseTabDialog dialog) {
        return dialog.pageListener;
    }

    public void setPageListener(OnPageSelectedListener pageListener) {
        this.pageListener = pageListener;
    }
    public abstract List<Fragment> createFragments();


    public interface OnPageSelectedListener {
        public void onPageSelected(int position);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout must hold the strip, pager and blank views that onViewCreated looks
        // up by id.
        return inflater.inflate(R.layout.ugsv_recorder_chooser_base_layout,container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pager != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
        }
        blankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A DialogFragment cannot be dismissed after its state has been saved without an
                // IllegalStateException, so taps in that window are dropped.
                if(isStateSaved()){
                    return;
                }
                dismiss();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart adds the listener again, so it is taken off here to be added only once.
        if (pager != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabStrip = view.findViewById(R.id.alivc_dialog_indicator);
        pager = view.findViewById(R.id.alivc_dialog_container);
        blankView = view.findViewById(R.id.ll_blank);

        tabStrip.setTextColorResource(R.drawable.aliyun_svideo_tab_text_color_selector);
        tabStrip.setTabViewId(R.layout.aliyun_svideo_layout_tab_top);
        // The list is kept on the dialog object across view recreation, so createFragments runs
        // only while it is still null, and a list assigned beforehand is used as is.
        if(fragments == null){
            fragments = createFragments();
        }

        // Setting the offscreen limit to the page count keeps every page alive; with three pages
        // the limit is 3, so switching tabs never destroys a page.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new TabPagerAdapter(getChildFragmentManager(),fragments));

        // The strip is bound after the adapter is set because it reads titles and icons from that
        // adapter.
        tabStrip.setViewPager(pager);
    }

}
