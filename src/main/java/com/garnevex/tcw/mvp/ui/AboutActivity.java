/*
 * Shows an About screen with a title, a version label, and privacy and SDK-list rows whose
 * visibility depends on the channel and language. It also has a back button and an action that
 * opens the app's store page. The views marked @BindView are filled, and the @OnClick ids wired to
 * onClick, by AboutActivity_ViewBinding. The class supplies its layout, a UserCenterPresenter and
 * initView to CommonMvpActivity. Every NoteView callback has an empty body here.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.UserCenterPresenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.DialogUtils;

import com.garnevex.tcw.App;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.AppInfo;
import com.garnevex.tcw.bean.ContentRetBean;
import com.garnevex.tcw.bean.DocumentRetBean;
import com.garnevex.tcw.bean.FileRetBean;
import com.garnevex.tcw.bean.NoteRetBean;
import com.garnevex.tcw.bean.OrderRetBean;
import com.garnevex.tcw.bean.PackageRetBean;
import com.garnevex.tcw.bean.PayParam;
import com.garnevex.tcw.bean.UpdateUserBean;
import com.garnevex.tcw.bean.UserBean;
import com.garnevex.tcw.bean.VIPMsgRetBean;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;

import app.view.NoteView;

/**
 * Description: 关于
 */
public class AboutActivity extends CommonMvpActivity<UserCenterPresenter> implements NoteView {

    @BindView(R.id.tv_title)
    TextView textViewTitle;
    @BindView(R.id.fl_top_layout)
    View frameLayoutTop;
    @BindView(R.id.version)
    TextView textViewVersion;
    @BindView(R.id.tv_versionupdate)
    TextView tv_versionupdate;
    @BindView(R.id.tv_privacy_point)
    TextView tv_privacy_point;
    @BindView(R.id.view_line_privacy_point)
    View view_line_privacy_point;
    @BindView(R.id.tv_sdk_list)
    TextView tv_sdk_list;
    @BindView(R.id.view_line_sdk_list)
    View view_line_sdk_list;

    //无需知道具体的点击事件，只改变span的外观，所以这里简单继承ClickableSpan使用
    ClickableSpan plainSpan = new ClickableSpan() {
        @Override
        public void updateDrawState( android.text.TextPaint ds) {//改变外观
            ds.setColor(getResources().getColor(R.color.color_30a3ff));
            ds.setUnderlineText(false);//去掉默认的下划线
        }

        @Override
        public void onClick( View widget) {//点击事件
        }

    };
    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public UserCenterPresenter getPresenter() {
        return new UserCenterPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        textViewTitle.setText(App.instance.getString(R.string.text_about));
        // The version shown is the localized prefix joined to the fixed literal "1.0.2". It is not
        // read from the installed package, so it must be edited by hand on each release.
        textViewVersion.setText(App.instance.getString(R.string.text_version) + "1.0.2");

        // The privacy row and its divider are shown only when the channel is not "google" and
        // getLanguage() equals the empty literal. The SDK-list row is not touched in that branch,
        // so it keeps its layout visibility. In every other case all four views are set to GONE.
        if(!"google".equals(getChannel()) && "".equals(getLanguage())){
            tv_privacy_point.setVisibility(View.VISIBLE);
            view_line_privacy_point.setVisibility(View.VISIBLE);
        }else{
            tv_privacy_point.setVisibility(View.GONE);
            view_line_privacy_point.setVisibility(View.GONE);
            tv_sdk_list.setVisibility(View.GONE);
            view_line_sdk_list.setVisibility(View.GONE);
        }
    }

    /**
     * Each id listed here gets a listener from AboutActivity_ViewBinding that calls this method.
     * The switch then picks the action by the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.tv_service,  R.id.tv_versionupdate, R.id.tv_privacy,R.id.tv_sdk_list,R.id.tv_versionupdate_text,R.id.go_star})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.go_star:
                // A market: URI needs an installed app that handles it. If none does,
                // startActivity throws and the catch shows a single-button notice instead of
                // crashing.
                try {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse("market://details?id=" + getPackageName()));
                    // NEW_TASK starts the store page in its own task rather than on top of this
                    // activity's back stack.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                } catch (Exception e) {
                    DialogUtils.showNoTitleTipSingleButton(this, App.instance.getString(R.string.text_no_market),
                            App.instance.getString(R.string.text_i_know), null);
                }
                break;
        }
    }

    @Override
    public void onPasswordChanged() {

    }

    /**
     * Static, so callers pass their own Context. It replaces the system clipboard's primary clip
     * with plain text labelled "content".
     */
    public static void copyToClipboard(String copyContent, Context context) {
        ClipboardManager mClipboardManager =  (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboardManager.setPrimaryClip( ClipData.newPlainText("content", copyContent));
    }

    /**
     * A clickable span that opens ProtocolActivity, passing the given title and url as the "title"
     * and "url" extras. It is styled like plainSpan.
     */
    class ProtocolLinkSpan extends ClickableSpan {
        private String url;
        private String title;

        public ProtocolLinkSpan(String url,String title) {
            this.title = title;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(AboutActivity.this,ProtocolActivity.class);
            intent.putExtra("title",title);
            intent.putExtra("url",url);
            startActivity(intent);
            // Must run right after startActivity so that the slide animations apply to this
            // transition.
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link colour and underline first. The two lines after it
            // then override both, so they must stay after this call.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(getApplicationContext().getResources().getColor(R.color.color_30a3ff));
        }
    }
    @Override
    public void onAppInfoLoaded(AppInfo appInfoResult) {

    }
    @Override
    public void onVipMessageLoaded(VIPMsgRetBean retBean) {

    }
    @Override
    public void onUserInfoLoaded(UserBean retBean) {

    }

    @Override
    public void onCodeSubmitted() {

    }

    @Override
    public void onNotesLoaded(NoteRetBean noteRetBean) {

    }

    @Override
    public void onPayParamLoaded(PayParam payParam) {

    }

    @Override
    public void onUserAgreementLoaded(ContentRetBean retBean) {

    }

    @Override
    public void onDocumentsLoaded(DocumentRetBean retBean) {

    }

    @Override
    public void onPackagesLoaded(PackageRetBean packageRetBean) {

    }

    @Override
    public void onUserUpdated(UpdateUserBean updateUserBean) {

    }
    @Override
    public void onFileUploaded(FileRetBean retBean) {

    }

    @Override
    public void onAboutContentLoaded(ContentRetBean retBean) {

    }

    @Override
    public void onPrivacyPolicyLoaded(ContentRetBean retBean) {

    }

    @Override
    public void onOrdersLoaded(OrderRetBean orderRetBean) {

    }

    @Override
    public void onAccountClosed(Object object) {

    }

    @Override
    public void onFeedbackAdded() {

    }

}
