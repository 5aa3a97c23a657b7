/*
 * Screen for creating a new word entry or editing an existing one, each with a title and content.
 * When word is non-null, the fields are prefilled and saving calls updateWord with its id;
 * otherwise saving calls addWord. A watcher keeps a character counter in step with the content
 * field. On a successful save, the presenter calls onSaveSuccess, which posts AddWordEvent on
 * RxBus for other screens and closes this one.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.MainPresenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.AppInfo;
import com.garnevex.tcw.bean.HomeBannerBean;
import com.garnevex.tcw.bean.HomeWordBean;
import com.garnevex.tcw.bean.HomeWordRetBean;
import com.garnevex.tcw.bean.UserBean;
import com.garnevex.tcw.event.AddWordEvent;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;

import java.util.List;

import app.network.RxBus;

import toast.ToastUtils;

import contract.MainView;

public class AddWordActivity extends CommonMvpActivity<MainPresenter> implements MainView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_titile_right2)
    TextView tv_titile_right;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_content_num)
    TextView tv_content_num;

    /**
     * Null means create mode, and non-null means edit mode. initView fills it only from the
     * saved-instance Bundle.
     */
    HomeWordBean word;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_word;
    }

    @Override
    public MainPresenter getPresenter(){
        return new MainPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_title.setText("");
        tv_titile_right.setVisibility(View.VISIBLE);
        tv_titile_right.setText("");
        // Reads the Parcelable under "word". When there is no saved state, word stays null and the
        // screen opens empty.
        if (savedInstanceState != null){
            word = savedInstanceState.getParcelable("word");
        }
        if (word != null){
            et_title.setText(word.getTitle());
            et_content.setText(word.getContent());
            // The starting count comes from the stored all_count, not from the length of the
            // content text. The watcher takes over after the first edit.
            tv_content_num.setText(""+word.getAll_count()+"");
        }

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the full length after every edit. For example, typing into "hello" to
                // get "hello!" shows 6.
                tv_content_num.setText(""+et_content.getText().toString().length()+"");
            }
        });
    }

    @OnClick({R.id.iv_back,R.id.tv_titile_right2})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_titile_right2:
                //保存
                if(TextUtils.isEmpty(et_title.getText().toString().trim())){
                    ToastUtils.showMessage("标题不能为空");
                }else if(TextUtils.isEmpty(et_content.getText().toString().trim())){
                    ToastUtils.showMessage("内容不能为空");
                }else{
                    // The update sends the id as a string, built by prefixing the empty literal.
                    // Both branches pass the trimmed title and content.
                    if(word!= null){
                        presenter.updateWord(""+word.getId(),et_title.getText().toString().trim(),et_content.getText().toString().trim());
                    }else{
                        presenter.addWord(et_title.getText().toString().trim(),et_content.getText().toString().trim());
                    }
                }
                break;
                default:
                    break;
        }
    }


    @Override
    public void onUpdateInfo(AppInfo appInfoResult) {

    }

    @Override
    public void onBannerList(List<HomeBannerBean> list) {

    }
    @Override
    public void onWordList(HomeWordRetBean homeWordRetBean) {

    }
    @Override
    public void onUserInfo(UserBean retBean) {

    }
    @Override
    public void onItemResult(String status, int position) {

    }
    @Override
    public void onSaveSuccess(Object o) {
        if(word != null){
            ToastUtils.showMessage("");
        }else{
            ToastUtils.showMessage("");
        }
        // Posted before finish so that subscribers can refresh whether the word was added or
        // updated.
        RxBus.getInstance().post(new AddWordEvent());
        finish();
    }
}
