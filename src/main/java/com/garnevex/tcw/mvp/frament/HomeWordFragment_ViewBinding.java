/*
 * Binds HomeWordFragment's views, such as the title, banner, list, refresh layout, empty-data text
 * and tag controls, to its layout. It routes every click to HomeWordFragment.onClick. Views that
 * are both fields and click sources are looked up once and kept. unbind reverses everything,
 * nulling fields and detaching listeners, and throws if called a second time.
 */
package com.garnevex.tcw.mvp.frament;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;
import com.youth.banner.Banner;

public class HomeWordFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. Its null state is what unbind checks to refuse
     * a second clear.
     */
    public HomeWordFragment target;

    /**
     * The views that carry listeners, saved so unbind can detach them.
     */
    public View etSearchView;
    public View tvSelectView;
    public View tvSelectAllView;
    public View tvTipView;
    public View ivSelectTagView;
    public View ivBackTagView;
    public View tvTagJinjiView;
    public View tvTagWaitView;
    public View tvTagDoneView;
    public View ivMoreView;

    @UiThread
    public HomeWordFragment_ViewBinding(final HomeWordFragment target, View source) {
        this.target = target;

        // iv_back and cl_tag2 are looked up without a type, so the fragment receives them as plain
        // Views.
        target.iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);

        // et_search is bound as a TextView field and also forwards its clicks to onClick.
        View view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
        target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", TextView.class);
        etSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", RecyclerView.class);

        // tv_select, tv_select_all and tv_tip follow the same pattern: one lookup, a cast for the
        // field and a saved reference for unbind.
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'onClick'");
        target.tv_select = Utils.castView(view, R.id.tv_select, "field 'tv_select'", TextView.class);
        tvSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'onClick'");
        target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
        tvSelectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tv_tip' and method 'onClick'");
        target.tv_tip = Utils.castView(view, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        tvTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.cl_tag2 = Utils.findRequiredView(source, R.id.cl_tag2, "field 'cl_tag2'");

        // iv_select_tag is bound as an ImageView and is also a click source.
        view = Utils.findRequiredView(source, R.id.iv_select_tag, "field 'iv_select_tag' and method 'onClick'");
        target.iv_select_tag = Utils.castView(view, R.id.iv_select_tag, "field 'iv_select_tag'", ImageView.class);
        ivSelectTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // srf_refresh and tv_nodata are fields only and get no listener here.
        target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", SwipeRefreshLayout.class);

        target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);

        // iv_back_tag, tv_tag_jinji1, tv_tag_wait1, tv_tag_done1 and iv_more are click-only. The
        // fragment has no field for them, so it can tell them apart only by id in onClick.
        view = Utils.findRequiredView(source, R.id.iv_back_tag, "method 'onClick'");
        ivBackTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tag_jinji1, "method 'onClick'");
        tvTagJinjiView = view;
        // Every listener here is a debouncing listener, so fast repeated taps on any tag are
        // dropped before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tag_wait1, "method 'onClick'");
        tvTagWaitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tag_done1, "method 'onClick'");
        tvTagDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWordFragment target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor, so the fragment holds none of these views
        // after unbinding.
        target.iv_back = null;
        target.tv_title = null;
        target.banner = null;
        target.et_search = null;
        target.rv_view = null;
        target.tv_select = null;
        target.tv_select_all = null;
        target.tv_tip = null;
        target.cl_tag2 = null;
        target.iv_select_tag = null;
        target.srf_refresh = null;
        target.tv_nodata = null;

        // Listeners go before the saved references, because the references are needed to reach
        // each view. Each listener captures target, so detaching it breaks the view-to-fragment
        // link.
        etSearchView.setOnClickListener(null);
        etSearchView = null;
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
        tvSelectAllView.setOnClickListener(null);
        tvSelectAllView = null;
        tvTipView.setOnClickListener(null);
        tvTipView = null;
        ivSelectTagView.setOnClickListener(null);
        ivSelectTagView = null;
        ivBackTagView.setOnClickListener(null);
        ivBackTagView = null;
        tvTagJinjiView.setOnClickListener(null);
        tvTagJinjiView = null;
        tvTagWaitView.setOnClickListener(null);
        tvTagWaitView = null;
        tvTagDoneView.setOnClickListener(null);
        tvTagDoneView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
    }
}
