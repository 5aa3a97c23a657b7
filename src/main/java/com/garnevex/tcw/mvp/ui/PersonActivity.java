/*
 * Lets the user edit their profile. initView fills the screen from the "user_info" JSON cached in
 * preferences and caps the bio at 140 characters, with a live counter. Tapping the avatar may ask
 * for permissions first, then opens a picker for one image. The chosen file is uploaded through
 * the presenter and shown at once as a local preview. faceUrl is the state shared by the steps:
 * initView seeds it, onFileUploaded replaces it, and saveProfile sends whatever it holds at that
 * moment. onUserUpdated writes the server's reply back into the cache, broadcasts UpdateInfoEvent
 * and closes the screen.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.garnevex.tcw.bean.User;
import com.garnevex.tcw.bean.UserBean;
import com.garnevex.tcw.bean.VIPMsgRetBean;
import com.garnevex.tcw.event.UpdateInfoEvent;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;
import com.garnevex.tcw.mvp.ui.alivideo.PermissionHelper;

import app.pictureselect.OnResultListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

import permission.RxPermissions;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.network.RxBus;

import toast.ToastUtils;

import picker.PictureSelector;

import app.util.DialogUtils;
import app.util.PrefsHelper;
import app.util.SpanUtils;

import com.luck.picture.lib.config.SelectMimeType;

import app.view.NoteView;

/**
 * 个人信息界面
 */
public class PersonActivity extends CommonMvpActivity<UserCenterPresenter> implements NoteView {
    /**
     * Assigned from the layout by PersonActivity_ViewBinding and set back to null by its unbind,
     * so these fields are only usable between the two.
     */
    @BindView(R.id.tv_title)
    public TextView textViewTitle;
    @BindView(R.id.fl_top_layout)
    public View frameLayoutTop;
    @BindView(R.id.etNickName)
    public EditText etNickName;
    @BindView(R.id.edit)
    public EditText edit;
    @BindView(R.id.tvWord)
    public TextView tvWord;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.ivPersonCenter)
    public ImageView ivPersonCenter;

    /**
     * Parsed in initView and later changed and saved again by onUserUpdated, which dereferences it
     * without a null check.
     */
    public User userInfo = null;
    /**
     * Avatar URL sent on save. It starts as the cached http(s) URL if there is one and is replaced
     * by the server's file path once an upload reports back.
     */
    public String faceUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The "{}" default makes a missing entry parse to an empty User with unset fields rather
        // than fail.
        String infoStr = PrefsHelper.getString(App.instance, "user_info", "{}");
        userInfo = new Gson().fromJson(infoStr, User.class);

        textViewTitle.setText("");
        if (userInfo != null) {
            // startsWith("http") accepts both http and https URLs. A relative or blank value
            // leaves the image view and faceUrl untouched.
            if (!TextUtils.isEmpty(userInfo.getFace_url()) && userInfo.getFace_url().startsWith("http")) {
                faceUrl = userInfo.getFace_url();
                // DiskCacheStrategy.ALL caches both the downloaded original and the circle-cropped
                // result, so later loads can skip the network.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop();
                Glide.with(this).load(userInfo.getFace_url())
                        .apply(options)
                        .into(ivPersonCenter);
            }
            etNickName.setText(userInfo.getNickName());
            edit.setText(userInfo.getDesc());
            // The phone number is never shown raw; it goes through SpanUtils.maskString with the
            // bounds 3 and 7.
            tvPhone.setText(SpanUtils.maskString(userInfo.getPhone(), 3, 7));
        }

        // Enforces the 140-character bio limit and keeps tvWord showing the current count.
        edit.addTextChangedListener(new TextWatcher() {
            // Snapshot of the text from onTextChanged, read in afterTextChanged to test the
            // length.
            private CharSequence text;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 记录当前文本
                text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 记录输入后的光标位置
                selectionStart = edit.getSelectionStart();
                selectionEnd = edit.getSelectionEnd();
                // Example: typing a 141st character at the end puts the cursor at 141, so the
                // delete from 140 to 141 removes just that character. edit.setText then calls this
                // watcher again, but the text now has 140 characters and the branch is skipped,
                // which ends the recursion.
                if (text.length() > 140) {
                    // 取消输入的字符
                    s.delete(selectionStart - 1, selectionEnd);

                    // 恢复光标位置
                    int tempSelection = selectionEnd;

                    // setText resets the cursor, so it is moved back with setSelection on the next
                    // line.
                    edit.setText(s);
                    edit.setSelection(tempSelection);
                }

                // The counter reads "length/140"; for example, a 25-character bio shows "25/140".
                if(s!=null && s.length()>0){
                    tvWord.setText(s.length()+"/140");
                }else{
                    tvWord.setText("0/" +
                            "140");
                }
            }
        });
    }

    /**
     * Avatar flow. The system permission prompt appears only after the user confirms an
     * explanation dialog. If the permissions are already held, the picker opens directly.
     */
    public final void selectAvatar() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        if (!PermissionHelper.hasPermissions(this, getRequiredPermissions())) {
            DialogUtils.showNoTitleTipWithCancel(this,
                    "申请获取您授权存储权限\n为方便您更换头像，需进行摄像和获取本地相册，请允许我们访问存储权限。",
                    "", "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request is kept through addDisposable. Its Boolean result
                            // decides between opening the picker and pointing the user to the
                            // app's settings page.
                            addDisposable(rxPermissions.request(getRequiredPermissions())
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            if (granted) {
                                                // Limited to one image, so only result.get(0) is
                                                // ever used.
                                                PictureSelector.create(PersonActivity.this)
                                                        .openGallery(SelectMimeType.ofImage())
                                                        .maxSelectNum(1)
                                                        .forResult(new OnResultListener<LocalMedia>() {
                                                            @Override
                                                            public void onResult(ArrayList<LocalMedia> result) {
                                                                // 结果回调
                                                                if (result != null && result.size() > 0) {
                                                                    LocalMedia media = result.get(0);
                                                                    String photoPath = media.getRealPath();

                                                                    File file = new File(photoPath);
                                                                    // If the picked path does not exist on disk, nothing
                                                                    // happens: no loading dialog appears and no upload
                                                                    // starts.
                                                                    if (file.exists()) {
                                                                        showLoadingDialog();
                                                                        RequestBody body = RequestBody.create(MediaType.
                                                                                parse("multipart/form-data"), file);

                                                                        // Sent as multipart form field "iFile" under the
                                                                        // file's own name. The server's reply reaches
                                                                        // onFileUploaded.
                                                                        MultipartBody.Part uploadFile = MultipartBody.Part.createFormData("iFile", file.getName(), body);
                                                                        presenter.uploadFile(uploadFile);

                                                                        // The local file is previewed right away, before the
                                                                        // upload finishes, so the image can show the new
                                                                        // avatar while faceUrl still holds the old URL.
                                                                        RequestOptions options = new RequestOptions()
                                                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                                                .circleCrop();
                                                                        Glide.with(PersonActivity.this)
                                                                                .load(file)
                                                                                .apply(options)
                                                                                .into(ivPersonCenter);
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onCancel() {
                                                                // 取消
                                                            }
                                                        });
                                            } else {
                                                // On denial, a second dialog offers to open this
                                                // app's details page in system settings, where the
                                                // permission can be granted by hand.
                                                DialogUtils.showNoTitleTipWithCancel(PersonActivity.this,
                                                        "权限被拒绝, 请您在设置-应用-提词king-权限中开启存储权限，以正常更换头像功能",
                                                        "", "",
                                                        new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                Intent intent = new Intent();
                                                                // ACTION_APPLICATION_DETAILS_SETTINGS with a
                                                                // "package:" URI opens the settings page for this
                                                                // exact package.
                                                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                                intent.setData(Uri.parse("package:" + getPackageName()));
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                                                // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the
                                                                // settings page out of the back stack and out of the
                                                                // recent-apps list.
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                                startActivity(intent);
                                                            }
                                                        });
                                            }
                                        }
                                    }));
                        }
                    });

        } else {
            // Same picker, upload and preview steps as in the granted branch above, run without
            // asking for anything.
            PictureSelector.create(PersonActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .maxSelectNum(1)
                    .forResult(new OnResultListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // 结果回调
                            if (result != null && result.size() > 0) {
                                LocalMedia media = result.get(0);
                                String photoPath = media.getRealPath();

                                File file = new File(photoPath);
                                if (file.exists()) {

                                    showLoadingDialog();
                                    RequestBody body = RequestBody.create(MediaType.
                                            parse("multipart/form-data"), file);

                                    MultipartBody.Part uploadFile = MultipartBody.Part.createFormData("iFile", file.getName(), body);
                                    presenter.uploadFile(uploadFile);

                                    RequestOptions options = new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .circleCrop();
                                    Glide.with(PersonActivity.this)
                                            .load(file)
                                            .apply(options)
                                            .into(ivPersonCenter);

                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                            // 取消
                        }
                    });
        }
    }

    /**
     * Sends the nickname, faceUrl and bio to the presenter. The success path continues in
     * onUserUpdated.
     */
    public final void saveProfile() {
        String nickName = etNickName.getText().toString();
        // TextUtils.isEmpty is true only for zero length, so a nickname made only of spaces still
        // passes and gets sent.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showToast("");
            return;
        }

        String desc = edit.getText().toString();
        presenter.updateUser(nickName, faceUrl, desc);
    }

    @Override
    public void onNotesLoaded(NoteRetBean noteRetBean) {

    }

    @Override
    public void onCodeSubmitted() {

    }

    @Override
    public void onAccountClosed(Object retBean) {

    }

    @Override
    public void onPackagesLoaded(PackageRetBean packageRetBean) {

    }

    @Override
    public void onAboutContentLoaded(ContentRetBean contentRetBean) {

    }

    @Override
    public void onUserAgreementLoaded(ContentRetBean contentRetBean) {

    }

    @Override
    public void onPrivacyPolicyLoaded(ContentRetBean contentRetBean) {

    }

    @Override
    public void onDocumentsLoaded(DocumentRetBean documentRetBean) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onPasswordChanged() {

    }

    @Override
    public void onPayParamLoaded(PayParam data) {

    }

    @Override
    public void onOrdersLoaded(OrderRetBean orderRetBean) {

    }

    @Override
    public void onUserInfoLoaded(UserBean user) {

    }

    @Override
    public void onAppInfoLoaded(AppInfo appInfo) {

    }

    /**
     * A null reply leaves faceUrl as it was. A later save then sends the previous avatar URL.
     */
    @Override
    public void onFileUploaded(FileRetBean retBean) {
        if(retBean!=null) {
            faceUrl = retBean.getFile_path();
        }
    }

    /**
     * Copies the server's avatar, nickname and bio into userInfo. It then saves the JSON under the
     * same "user_info" key that initView reads, so the next visit shows the new values.
     */
    @Override
    public void onUserUpdated(UpdateUserBean updateUserBean) {
        userInfo.setFace_url(updateUserBean.getAvatarUrl());
        userInfo.setNickName(updateUserBean.getNickName());
        userInfo.setDesc(updateUserBean.getDesc());
        PrefsHelper.putAlbumPref(getApplicationContext(), "user_info", new Gson().toJson(userInfo));
        // Subscribers to UpdateInfoEvent on RxBus are notified so they can refresh the profile
        // they show.
        RxBus.getInstance().post(new UpdateInfoEvent());
        ToastUtils.showSuccess("");
        finish();
    }

    @Override
    public void onVipMessageLoaded(VIPMsgRetBean data) {

    }

    /**
     * Builds a new UserCenterPresenter on each call. The presenter used for uploadFile and
     * updateUser is the base class's presenter field.
     */
    @Override
    public UserCenterPresenter getPresenter() {
        return new UserCenterPresenter();
    }

    /**
     * All three ids are wired by PersonActivity_ViewBinding through debounced listeners, so rapid
     * repeat taps do not start the flow twice.
     */
    @OnClick({R.id.iv_back, R.id.ivPersonCenter, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ivPersonCenter:
                selectAvatar();
                break;
            case R.id.tv_save:
                saveProfile();
                break;
            default:
                break;
        }
    }
}
