/*
 * Shows a single notice. initView reads a NoteBean parcel under "note" from the Bundle it receives
 * and fills the title, content and publish-time views from it. If the bundle is null or holds no
 * note, the views keep their layout text. The back icon closes the screen. Every NoteView callback
 * is empty because this screen makes no presenter requests.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.UserCenterPresenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.AppInfo;
import com.garnevex.tcw.bean.ContentRetBean;
import com.garnevex.tcw.bean.DocumentRetBean;
import com.garnevex.tcw.bean.FileRetBean;
import com.garnevex.tcw.bean.NoteBean;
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
 * 公告栏-公告详情
 */

public class NoteDetailActivity extends CommonMvpActivity<UserCenterPresenter> implements NoteView {

    @BindView(R.id.tv_title)
    public TextView textViewTitle;
    @BindView(R.id.fl_top_layout)
    public View frameLayoutTop;
    @BindView(R.id.tvContent)
    public TextView tvContent;
    @BindView(R.id.tvPublishTime)
    public TextView tvPublishTime;

    /**
     * Read from the launch extras under the key "note", the same key NoteActivity puts the
     * parcel under.
     */
    public NoteBean note;

    @Override
    public int getLayoutId() {
        return R.layout.activity_note_detail;
    }

    @Override
    public UserCenterPresenter getPresenter() {
        return new UserCenterPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without extras, note keeps whatever value it already holds.
        if (savedInstanceState != null) {
            // getParcelable gives null when the key is missing, which is why the next check guards
            // every use of note.
            note = savedInstanceState.getParcelable("note");
        }
        if (note != null) {
            // The title bar shows the note's own name here, whereas the list screen sets a fixed
            // label.
            textViewTitle.setText(note.getName());
            tvContent.setText(note.getContent());
            // Uses the same "发布时间：" label as the list row, followed by create_time exactly as the
            // bean returns it.
            tvPublishTime.setText("发布时间：" + note.getCreate_time());
        }
    }

    @Override
    public void onAccountClosed(Object obj) {

    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onNotesLoaded(NoteRetBean result) {

    }

    @Override
    public void onUserInfoLoaded(UserBean result) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFeedbackAdded() {

    }

    @Override
    public void onAppInfoLoaded(AppInfo appInfo) {

    }

    @Override
    public void onFileUploaded(FileRetBean result) {

    }

    @Override
    public void onVipMessageLoaded(VIPMsgRetBean result) {

    }

    @Override
    public void onAboutContentLoaded(ContentRetBean result) {

    }

    @Override
    public void onUserAgreementLoaded(ContentRetBean result) {

    }

    @Override
    public void onUserUpdated(UpdateUserBean result) {

    }

    @Override
    public void onOrdersLoaded(OrderRetBean result) {

    }

    @Override
    public void onPayParamLoaded(PayParam payParam) {

    }

    @Override
    public void onPrivacyPolicyLoaded(ContentRetBean result) {

    }

    @Override
    public void onDocumentsLoaded(DocumentRetBean result) {

    }

    @Override
    public void onPackagesLoaded(PackageRetBean result) {

    }
}
