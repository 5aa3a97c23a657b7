/*
 * Connects FullScreenWordActivity to its layout. The constructor looks up nineteen required views
 * under the source view and stores seventeen of them in the activity's fields. It also attaches
 * debouncing listeners to twelve tappable views, each forwarding the tapped view to the activity's
 * single onClick. Ten of those tappable views are also fields; the change-word and settings
 * buttons are click targets only. unbind undoes every assignment and listener and may run only
 * once; after it runs, the activity's view fields are null.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;
import com.garnevex.tcw.widget.ChangeWordFullView;
import com.garnevex.tcw.widget.NoClickMaxAndMinSeekBar;

public class FullScreenWordActivity_ViewBinding implements Unbinder {
    public FullScreenWordActivity target;

    /**
     * References to each tappable view, kept only so that unbind can remove its click listener;
     * ten of them point at the same view as a field in the activity.
     */
    public View ivBackView;
    public View ivRightNavView;
    public View ivAiSwitchView;
    public View viewColorOriginView;
    public View viewColor2View;
    public View viewColor3View;
    public View viewColor4View;
    public View viewColor5View;
    public View tvFloatingContentView;
    public View ivFlotingPlayView;
    public View ivChangeWordView;
    public View ivSettingView;

    @UiThread
    public FullScreenWordActivity_ViewBinding(FullScreenWordActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FullScreenWordActivity_ViewBinding(final FullScreenWordActivity target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a listener, so each such view is
        // looked up only once.
        View view;
        // Throws if the id is absent or the view is not a LinearLayout; the quoted description
        // names the field in that error.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
        // For views that are both fields and click targets, the lookup and the cast are separate
        // steps, so the same view object receives the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        // Every listener forwards the tapped view itself, so the single onClick has to tell the
        // buttons apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right_nav, "field 'iv_right_nav' and method 'onClick'");
        target.iv_right_nav = Utils.castView(view, R.id.iv_right_nav, "field 'iv_right_nav'", ImageView.class);
        ivRightNavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ai_switch, "field 'iv_ai_switch' and method 'onClick'");
        target.iv_ai_switch = Utils.castView(view, R.id.iv_ai_switch, "field 'iv_ai_switch'", ImageView.class);
        ivAiSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The five colour choices are all bound as ImageView and all share the one onClick
        // handler.
        view = Utils.findRequiredView(source, R.id.view_color_origin, "field 'view_color_origin' and method 'onClick'");
        target.view_color_origin = Utils.castView(view, R.id.view_color_origin, "field 'view_color_origin'", ImageView.class);
        viewColorOriginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_color_2, "field 'view_color_2' and method 'onClick'");
        target.view_color_2 = Utils.castView(view, R.id.view_color_2, "field 'view_color_2'", ImageView.class);
        viewColor2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_color_3, "field 'view_color_3' and method 'onClick'");
        target.view_color_3 = Utils.castView(view, R.id.view_color_3, "field 'view_color_3'", ImageView.class);
        viewColor3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_color_4, "field 'view_color_4' and method 'onClick'");
        target.view_color_4 = Utils.castView(view, R.id.view_color_4, "field 'view_color_4'", ImageView.class);
        viewColor4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_color_5, "field 'view_color_5' and method 'onClick'");
        target.view_color_5 = Utils.castView(view, R.id.view_color_5, "field 'view_color_5'", ImageView.class);
        viewColor5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Custom widget classes: the cast fails at bind time if the layout holds another view
        // class at this id.
        target.changeView = Utils.findRequiredViewAsType(source, R.id.changeView, "field 'changeView'", ChangeWordFullView.class);
        target.cl_setting = Utils.findRequiredViewAsType(source, R.id.cl_setting, "field 'cl_setting'", LinearLayout.class);
        // Both the floating content text and its play button are tappable, and both go to the same
        // onClick.
        view = Utils.findRequiredView(source, R.id.tv_floating_content, "field 'tv_floating_content' and method 'onClick'");
        target.tv_floating_content = Utils.castView(view, R.id.tv_floating_content, "field 'tv_floating_content'", TextView.class);
        tvFloatingContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_floting_play, "field 'iv_floting_play' and method 'onClick'");
        target.iv_floting_play = Utils.castView(view, R.id.iv_floting_play, "field 'iv_floting_play'", ImageView.class);
        ivFlotingPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two seek bars, the count label and the scroll container are fields only; taps on
        // them are not routed through this binding.
        target.pb_speed = Utils.findRequiredViewAsType(source, R.id.pb_speed, "field 'pb_speed'", NoClickMaxAndMinSeekBar.class);
        target.pb_fontsize = Utils.findRequiredViewAsType(source, R.id.pb_fontsize, "field 'pb_fontsize'", NoClickMaxAndMinSeekBar.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.scroll_text = Utils.findRequiredViewAsType(source, R.id.scroll_text, "field 'scroll_text'", NestedScrollView.class);
        // These two buttons get listeners but no field, so only the saved view references let
        // unbind detach them later.
        view = Utils.findRequiredView(source, R.id.iv_change_word, "method 'onClick'");
        ivChangeWordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
        ivSettingView = view;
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
        // Copying to a local before clearing this.target lets the method still null the activity's
        // fields after the binding has stopped holding the activity.
        FullScreenWordActivity target = this.target;
        // A second call throws here instead of reaching listener views that were already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Seventeen fields are cleared, matching the seventeen the constructor set, so activity
        // code running after unbinding sees null instead of a detached view.
        target.llRoot = null;
        target.iv_back = null;
        target.iv_right_nav = null;
        target.iv_ai_switch = null;
        target.view_color_origin = null;
        target.view_color_2 = null;
        target.view_color_3 = null;
        target.view_color_4 = null;
        target.view_color_5 = null;
        target.changeView = null;
        target.cl_setting = null;
        target.tv_floating_content = null;
        target.iv_floting_play = null;
        target.pb_speed = null;
        target.pb_fontsize = null;
        target.tvCount = null;
        target.scroll_text = null;

        // Removing each listener drops the anonymous listener's hold on the activity, and nulling
        // the saved view drops this binding's reference to it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivRightNavView.setOnClickListener(null);
        ivRightNavView = null;
        ivAiSwitchView.setOnClickListener(null);
        ivAiSwitchView = null;
        viewColorOriginView.setOnClickListener(null);
        viewColorOriginView = null;
        viewColor2View.setOnClickListener(null);
        viewColor2View = null;
        viewColor3View.setOnClickListener(null);
        viewColor3View = null;
        viewColor4View.setOnClickListener(null);
        viewColor4View = null;
        viewColor5View.setOnClickListener(null);
        viewColor5View = null;
        tvFloatingContentView.setOnClickListener(null);
        tvFloatingContentView = null;
        ivFlotingPlayView.setOnClickListener(null);
        ivFlotingPlayView = null;
        // The two listener-only buttons must be cleared here too, since no field in the activity
        // refers to them.
        ivChangeWordView.setOnClickListener(null);
        ivChangeWordView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
    }
}
