/*
 * Collects user feedback: a text with a live counter against 140 characters, a phone number and an
 * optional picture, then sends them through UserCenterPresenter. Picking a picture checks storage
 * permission, asks for it through a dialog and RxPermissions if it is missing, opens a
 * single-image gallery and, for an existing file, uploads it as multipart and shows a preview.
 * onFileUploaded stores the server's file path in imagePath, which submitFeedback sends with the
 * validated text and phone; the delete button clears it. When the presenter calls onFeedbackAdded,
 * the screen toasts and closes.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.UserCenterPresenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.garnevex.tcw.mvp.ui.alivideo.PermissionHelper;

import app.pictureselect.OnResultListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import permission.RxPermissions;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import toast.ToastUtils;

import picker.PictureSelector;

import com.luck.picture.lib.config.SelectMimeType;

import app.util.DialogUtils;

import app.view.NoteView;

public class FeedbackActivity extends CommonMvpActivity<UserCenterPresenter> implements NoteView {

    @BindView(R.id.fl_top_layout)
    public View frameLayoutTop;
    @BindView(R.id.tv_title)
    public TextView textViewTitle;
    @BindView(R.id.rlPic)
    public RelativeLayout rlPic;
    @BindView(R.id.ivPic)
    public ImageView ivPic;
    @BindView(R.id.ivRealPic)
    public ImageView ivRealPic;
    @BindView(R.id.ivPicDel)
    public ImageView ivPicDel;
    @BindView(R.id.edit)
    public EditText edit;
    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.tvWord)
    public TextView tvWord;

    /**
     * Compiled from phoneRegex on the first submit and reused after that.
     */
    public Pattern phonePattern;
    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits; 13812345678 matches,
     * 12812345678 fails at the second digit, and any 10-digit number fails on length.
     */
    public String phoneRegex = "^(1[3456789][0-9])\\d{8}$";
    /**
     * Server path of the uploaded picture; an empty value is what gets sent when no upload result
     * has arrived or the delete button has cleared it.
     */
    public String imagePath = "";

    /**
     * These four ids are the click targets that the binding class wires to this method.
     */
    @OnClick({R.id.iv_back, R.id.rlPic, R.id.tv_submit, R.id.ivPicDel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rlPic:
                pickImage();
                break;
            case R.id.tv_submit:
                submitFeedback();
                break;
            // Hides the preview, shows the picker again and drops the uploaded picture's path.
            case R.id.ivPicDel:
                imagePath = "";
                ivRealPic.setVisibility(View.GONE);
                ivPicDel.setVisibility(View.GONE);
                rlPic.setVisibility(View.VISIBLE);
                rlPic.setBackgroundResource(R.drawable.shape_15_rect_grey_bg);
                break;
        }
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The title is a fixed string, not a resource.
        textViewTitle.setText("意见反馈");
        // Keeps the feedback text at no more than 140 characters
        edit.addTextChangedListener(new TextWatcher() {
            // Holds the last text seen by onTextChanged, which runs before afterTextChanged for
            // the same edit, so the length check reads the updated text.
            public CharSequence text;
            public int selectionStart;
            public int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = edit.getSelectionStart();
                selectionEnd = edit.getSelectionEnd();
                // Over the limit, deletes from one place before the cursor to the selection end:
                // typing a 141st character with the cursor at 141 deletes the range 140 to 141,
                // which is the character just typed. The setText that follows runs this watcher
                // again on the shorter text.
                if (text.length() > 140) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    edit.setText(s);
                    edit.setSelection(tempSelection);

                }

                // The counter shows the current length over 140, for example 37/140, and 0/140
                // when the text is empty.
                if (s != null && s.length() > 0) {
                    tvWord.setText(s.length() + "/140");
                } else {
                    tvWord.setText("0" + "/140");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }


    @Override
    public UserCenterPresenter getPresenter() {
        // Returns a new presenter on each call.
        return new UserCenterPresenter();
    }

    /**
     * NoteView callbacks from here on have no effect on this screen, except onFileUploaded and
     * onFeedbackAdded.
     */
    @Override
    public void onDocumentsLoaded(DocumentRetBean bean) {

    }

    @Override
    public void onVipMessageLoaded(VIPMsgRetBean bean) {

    }

    @Override
    public void onUserInfoLoaded(UserBean bean) {

    }

    @Override
    public void onUserUpdated(UpdateUserBean bean) {

    }

    @Override
    public void onAppInfoLoaded(AppInfo appInfo) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onAccountClosed(Object result) {

    }

    @Override
    public void onAboutContentLoaded(ContentRetBean bean) {

    }

    @Override
    public void onOrdersLoaded(OrderRetBean bean) {

    }

    @Override
    public void onPayParamLoaded(PayParam bean) {

    }

    @Override
    public void onNotesLoaded(NoteRetBean bean) {

    }

    @Override
    public void onFileUploaded(FileRetBean bean) {
        // A null bean leaves imagePath unchanged; because submitFeedback reads the field directly,
        // a submit sent before this response arrives carries the previous value.
        if (bean != null) {
            imagePath = bean.getFile_path();
        }
    }

    @Override
    public void onPackagesLoaded(PackageRetBean bean) {

    }

    @Override
    public void onUserAgreementLoaded(ContentRetBean bean) {

    }

    @Override
    public void onPrivacyPolicyLoaded(ContentRetBean bean) {

    }

    @Override
    public void onFeedbackAdded() {
        // Reached when the presenter reports that the feedback was added; after the toast, finish
        // closes the activity.
        ToastUtils.showMessage("提交成功！");
        finish();
    }

    /**
     * Opens the gallery by one of two routes: at once if all of getRequiredPermissions are already
     * granted, otherwise only after an explanatory dialog whose confirm button starts the runtime
     * request.
     */
    public final void pickImage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        boolean isOk = PermissionHelper.hasPermissions(this, getRequiredPermissions());
        if (!isOk) {
            String contentRes = "申请获取您授权存储权限\n为方便您读取本地相册选择图片，请允许我们访问存储权限。";
            DialogUtils.showNoTitleTipWithCancel(this, contentRes, "取消", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The subscription is registered through addDisposable, and the consumer
                    // receives a single Boolean for the requested permissions.
                    addDisposable(rxPermissions.request(getRequiredPermissions())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(final Boolean granted) throws Exception {
                                    if (granted) {
                                        // This route shows the loading dialog and crops the
                                        // preview to a circle; the direct route below does
                                        // neither.
                                        PictureSelector.create(FeedbackActivity.this)
                                                .openGallery(SelectMimeType.ofImage())
                                                .maxSelectNum(1)
                                                .forResult(new OnResultListener<LocalMedia>() {
                                                    @Override
                                                    public void onResult(ArrayList<LocalMedia> result) {
                                                        // Only the first item is used, matching
                                                        // maxSelectNum(1). Nothing happens if the path
                                                        // returned by getRealPath() names no existing file.
                                                        if (result != null && result.size() > 0) {
                                                            String path = result.get(0).getRealPath();
                                                            File file = new File(path);
                                                            if (file.exists()) {
                                                                showLoadingDialog();
                                                                // The file goes up as the multipart part iFile under
                                                                // its own file name; the preview and the button swap
                                                                // happen at once, without waiting for the upload
                                                                // result.
                                                                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                                MultipartBody.Part body = MultipartBody.Part.createFormData("iFile", file.getName(), requestFile);
                                                                presenter.uploadFile(body);
                                                                RequestOptions options = new RequestOptions()
                                                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                                        .circleCrop();
                                                                Glide.with(FeedbackActivity.this).load(file).apply(options).into(ivRealPic);
                                                                ivRealPic.setVisibility(View.VISIBLE);
                                                                ivPicDel.setVisibility(View.VISIBLE);
                                                                rlPic.setVisibility(View.INVISIBLE);
                                                                rlPic.setBackgroundResource(R.color.transparent);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                    }
                                                });
                                    } else {
                                        // On denial, offers to open this app's page in system
                                        // settings so that storage can be enabled there.
                                        String contentRes = "权限被拒绝, 请您在设置-应用-提词king-权限中开启存储权限，以正常读取本地相册选择图片";
                                        DialogUtils.showNoTitleTipWithCancel(FeedbackActivity.this, contentRes, "取消", "去设置", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent();
                                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                // The package URI points at this app's own entry,
                                                // and NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS
                                                // keep the settings page off this task's back stack
                                                // and out of recents.
                                                intent.setData(Uri.parse("package:" + getPackageName()));
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }
                            }));
                }
            });
            // Stops here; the gallery opens later from the permission callback, if permission is
            // granted.
            return;
        }

        // Permission is already held here: the flow is the same, but without the loading dialog
        // and with an uncropped preview.
        PictureSelector.create(FeedbackActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .maxSelectNum(1)
                .forResult(new OnResultListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            String path = result.get(0).getRealPath();
                            File file = new File(path);
                            if (file.exists()) {
                                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                MultipartBody.Part body = MultipartBody.Part.createFormData("iFile", file.getName(), requestFile);
                                presenter.uploadFile(body);
                                RequestOptions options = new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                                Glide.with(FeedbackActivity.this).load(file).apply(options).into(ivRealPic);
                                ivRealPic.setVisibility(View.VISIBLE);
                                ivPicDel.setVisibility(View.VISIBLE);
                                rlPic.setVisibility(View.INVISIBLE);
                                rlPic.setBackgroundResource(R.color.transparent);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public final void submitFeedback() {
        // Validation order is empty content, then empty phone, then the phone pattern; the first
        // failure shows a toast and returns without sending a request.
        if (null == phonePattern) {
            phonePattern = Pattern.compile(phoneRegex);
        }
        String content = edit.getText().toString();
        String phoneNumber = phone.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showMessage("请输入反馈内容！");
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showMessage("请输入手机号！");
            return;
        }
        if (!phonePattern.matcher(phoneNumber).matches()) {
            ToastUtils.showMessageRes(R.string.phone_format_err);
            return;
        }
        // Content, phone and images, which may be empty, go to the presenter together in one map.
        ArrayMap<String, Object> params = new ArrayMap<String, Object>();
        params.put("content", content);
        params.put("phone", phoneNumber);
        params.put("images", imagePath);
        presenter.addFeedback(params);
    }

}
