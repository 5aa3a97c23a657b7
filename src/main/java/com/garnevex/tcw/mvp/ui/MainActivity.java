/*
 * Hosts a two-tab home screen. A word list fragment and a mine fragment share the fl_content
 * container, and a tab switch shows one and hides the other; the mine tab requires hasToken().
 * initView builds the fragments and subscribes to RxBus events that start the floating-view
 * services, handle login expiry and logout, toggle the add and delete controls, and track the word
 * count. It then runs an update check at most once a day and fetches user info when a token
 * exists. Later launches of this activity are handled in onNewIntent by their "action" extra.
 */
package com.garnevex.tcw.mvp.ui;

import app.center.MainPresenter;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garnevex.tcw.App;
import com.garnevex.tcw.R;
import com.garnevex.tcw.bean.AppInfo;
import com.garnevex.tcw.bean.HomeBannerBean;
import com.garnevex.tcw.bean.HomeWordRetBean;
import com.garnevex.tcw.bean.LoginExpireEvent;
import com.garnevex.tcw.bean.User;
import com.garnevex.tcw.bean.UserBean;
import com.garnevex.tcw.event.ExitLoginEvent;
import com.garnevex.tcw.event.FloatingViewChangeEvent;
import com.garnevex.tcw.event.HomeAddImageEvent;
import com.garnevex.tcw.event.WordNumEvent;
import com.garnevex.tcw.mvp.base.CommonMvpActivity;
import com.garnevex.tcw.mvp.frament.HomeMineFragment;
import com.garnevex.tcw.mvp.frament.HomeWordFragment;
import com.garnevex.tcw.mvp.service.FloatingView90Service;
import com.garnevex.tcw.mvp.service.FloatingViewService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.network.RxBus;

import toast.ToastUtils;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FolderLoader;
import app.util.LogUtils;
import app.util.PrefsHelper;
import app.util.ScreenUtils;

import contract.MainView;

public class MainActivity extends CommonMvpActivity<MainPresenter> implements MainView {
	public final int firstCode = 200;
	public final int secondCode = 300;
	public final int thirdCode = 400;
	@Override
	public int getLayoutId() {
		return R.layout.activity_main;
	}
	@BindView(R.id.rg_group)
	public RadioGroup rg_group;
	@BindView(R.id.cl_delete_word)
	public View cl_delete_word;
	@BindView(R.id.iv_add)
	public ImageView iv_add;
	@BindView(R.id.rb_homesort)
	public RadioButton rb_homesort;
	@BindView(R.id.rb_home_mydesign)
	public RadioButton rb_me;
	public Dialog updateDialog;
	public HomeWordFragment wordFragment;
	public HomeMineFragment mineFragment;
	@Override
	public MainPresenter getPresenter() {

		return new MainPresenter();
	}

	public int currentTab;
	public String pendingFragmentName;
	public boolean isUnusedFlag;
	public int wordNum;
	/**
	 * Fragments that the fragment manager re-attaches, for example after recreation, are captured
	 * here so that initView reuses them when it finds these fields set. Only the first instance of
	 * each type is kept.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if (wordFragment == null && fragment instanceof HomeWordFragment) {
			wordFragment = (HomeWordFragment) fragment;
		} else if (mineFragment == null && fragment instanceof HomeMineFragment) {
			mineFragment = (HomeMineFragment) fragment;
		}
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		LogUtils.log("aaaaaa","onConfigurationChanged+++++++++++++++");
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void initView(Bundle savedInstanceState) {
		rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				switch (checkedId) {
					case R.id.rb_homesort:
						currentTab = 0;
						switchFragment(HomeWordFragment.class.getSimpleName());
						break;
					case R.id.rb_home_mydesign:
						// Without a token the mine tab is refused: the login screen or the
						// agreement dialog opens, and the home radio button is checked again so
						// the group does not stay on mine.
						if (!hasToken()) {

							if (isUserAgreed()) {
								openLoginPhone();
							} else {
								showAgreementDialog();
							}
							selectTab(currentTab);
							rb_homesort.setChecked(true);
							return;
						} else {
							switchFragment(HomeMineFragment.class.getSimpleName());

							currentTab = 1;
						}
						break;
				}
			}
		});
		if (wordFragment == null) {
			wordFragment = new HomeWordFragment();
		}
		if (mineFragment == null) {
			mineFragment = new HomeMineFragment();
		}

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// Fragments are tagged with their simple class name and added only when no fragment with
		// that tag exists, so a recreated activity keeps one of each. switchFragment's case labels
		// depend on these same names.
		if (fm.findFragmentByTag(wordFragment.getClass().getSimpleName()) == null) {
			ft.add(R.id.fl_content, wordFragment, wordFragment.getClass().getSimpleName());
		}
		if (fm.findFragmentByTag(mineFragment.getClass().getSimpleName()) == null) {
			ft.add(R.id.fl_content, mineFragment, mineFragment.getClass().getSimpleName());
		}



		// commitAllowingStateLoss avoids the exception a plain commit throws after the state has
		// been saved, at the cost of this change not being part of that saved state.
		ft.commitAllowingStateLoss();

		switchFragment(HomeWordFragment.class.getSimpleName());
		hasToken();
		// Floating-view events are delayed by 1000 ms on the io scheduler and then handled on the
		// main thread, where the service is started.
		addDisposable(RxBus.getInstance().observeType(FloatingViewChangeEvent.class).delay(1000, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FloatingViewChangeEvent>() {
					@Override
					public void accept(FloatingViewChangeEvent event) throws Exception {
						onFloatingViewChange(event);
					}

				}));

		addDisposable(RxBus.getInstance().observeType(LoginExpireEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LoginExpireEvent>() {
			@Override
			public void accept(LoginExpireEvent event) throws Exception {
				onLoginExpire(event);

			}

		}));
		addDisposable(RxBus.getInstance().observeType(HomeAddImageEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HomeAddImageEvent>() {
			@Override
			public void accept(HomeAddImageEvent event) throws Exception {
				onHomeAddImage(event);

			}

		}));
		addDisposable(RxBus.getInstance().observeType(ExitLoginEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ExitLoginEvent>() {
			@Override
			public void accept(ExitLoginEvent event) throws Exception {
				onExitLogin(event);

			}

		}));
		// With the default of 0 the first launch always checks. The gap is 24*60*60*1000 =
		// 86,400,000 ms, and the time is stored when the request is made, so a launch one hour
		// later skips the check whatever the outcome was.
		long lastUpdate = PrefsHelper.getLong(App.instance, "update_miliss", 0L);
		// 每天最多检查一次更新
		if (System.currentTimeMillis() - lastUpdate > 24l*60l*60l*1000l) {
			presenter.checkUpdate();
			PrefsHelper.putAlbumPref(App.instance, "update_miliss", System.currentTimeMillis());
		}
		// This subscription has no observeOn, so onWordNumChanged itself moves the write of
		// wordNum onto the main thread.
		addDisposable(RxBus.getInstance().observeType(WordNumEvent.class).subscribe(new Consumer<WordNumEvent>() {
			@Override
			public void accept(WordNumEvent event) throws Exception {
				onWordNumChanged(event);
			}
		}));





			isUserAgreed();
        // User info is fetched only when a token exists; the reply arrives in onUserInfo.
        if (hasToken() ) {
            presenter.getUserInfo();
        }

	}
	/**
	 * On logout the home tab is checked and the word fragment is shown.
	 */
	private void onExitLogin(ExitLoginEvent event) throws Exception {
		rb_homesort.setChecked(true);
		switchFragment(HomeWordFragment.class.getSimpleName());
	}


	/**
	 * When external storage is not mounted this only shows a tip. Otherwise loadCacheKeys runs on
	 * the io scheduler, and the subscriber takes no action on either the value or an error.
	 */
	public final void initCacheSync() {


        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            ToastUtils.showTip(getString(R.string.text_no_sdcard));

            return;
        }
        addDisposable(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                MainActivity.loadCacheKeys(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Loads the folder map only for its side effects, then emits true and completes. An exception
     * thrown by the loader reaches the subscriber as an error through Observable.create.
     */
    public static void loadCacheKeys(ObservableEmitter<Boolean> emitter) throws Exception {
        FolderLoader.loadFolders(App.instance).keySet();
        emitter.onNext(true);
        emitter.onComplete();
    }

    private void onFloatingViewChange(FloatingViewChangeEvent event) throws Exception {
		// "Service" starts FloatingViewService; any other action, null included, starts
		// FloatingView90Service. Both receive the same content and readPostion extras.
		if ("Service".equals(event.getAction())) {
			Intent intent = new Intent(this, FloatingViewService.class);
			intent.putExtra("content", event.getContent());
			intent.putExtra("readPostion", event.getReadPostion());
			startForegroundService(intent);
		} else {
            Intent intent = new Intent(this, FloatingView90Service.class);
            intent.putExtra("content", event.getContent());
            intent.putExtra("readPostion", event.getReadPostion());
            startForegroundService(intent);
        }
	}

	/**
	 * Static, so it touches no view of this activity: it shows the event's message if there is one
	 * and clears the stored user data through PrefsHelper.
	 */
	public static void onLoginExpire(LoginExpireEvent event) throws Exception {
		if (!TextUtils.isEmpty(event.getMessage())) {
			ToastUtils.showText(event.getMessage());
		}
		PrefsHelper.clearUserData(App.instance);

	}

	private void onHomeAddImage(HomeAddImageEvent event) throws Exception {
		// Exactly one of the add button and the delete bar is visible at a time.
		if (event.isShow()) {
			iv_add.setVisibility(View.VISIBLE);
			cl_delete_word.setVisibility(View.GONE);
		} else {
			iv_add.setVisibility(View.GONE);
			cl_delete_word.setVisibility(View.VISIBLE);
		}
	}

	public final void showUpdateDialog(AppInfo appInfo) {
		// A dialog that exists but is hidden is shown again as it was first built, without this
		// appInfo. A new dialog is built only when none exists or when one is already showing.
		if (updateDialog != null && !updateDialog.isShowing()) {
			updateDialog.show();
			return;
		}
		updateDialog = new Dialog(this, R.style.dialog);
		LayoutInflater inflater = LayoutInflater.from(this);
		// 得到加载view
		View v = inflater.inflate(R.layout.dialog_update_view, null);
		TextView desc = v.findViewById(R.id.dialog_desc);
		// For version "1.0.3" and desc "Fixes", the text is the localized version label, then ":
		// 1.0.3", a blank line and "Fixes".
		desc.setText(String.format(App.instance.getString(R.string.text_version) + ": %s\n\n%s",  appInfo.getVersion(), appInfo.getDesc()));
		TextView no = v.findViewById(R.id.cancel);
		TextView yes = v.findViewById(R.id.ok);
		View line = v.findViewById(R.id.line);
		// A forced update makes the dialog non-cancelable and hides the cancel button and its
		// divider. The confirm handler only opens the URL, so the dialog stays up.
		if (appInfo.isForce_up()) {
			updateDialog.setCancelable(false);
			no.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
		// 确认按钮打开更新地址
		yes.setOnClickListener(view -> onUpdateConfirm(appInfo, view));
		no.setOnClickListener(this::onUpdateCancel);
		// The width is fixed at 270 dp, converted to pixels for this context; the height wraps the
		// content.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtils.dpToPxInContext(MainActivity.this, 270.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
		updateDialog.setContentView(v, params);
		updateDialog.show();
	}


	private void onWordNumChanged(WordNumEvent event) throws Exception {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				wordNum = event.getWordNum();
			}
		});
	}

	/**
	 * performClick on a radio button checks it and so runs the group listener set in initView,
	 * which applies the token rule to tab 1. Any other value does nothing.
	 */
	public void selectTab(int tab) {
		switch (tab) {
			case 0:
				// 首页
				rb_homesort.performClick();
				break;
			case 1:
				// 我的
				rb_me.performClick();
				break;
		}
	}


	/**
	 * Names must equal the fragment simple class names used as tags in initView; any other name
	 * changes nothing. Both fragments must already exist, which initView ensures.
	 */
	public final void switchFragment(String fragmentName) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		switch (fragmentName) {

			case "HomeWordFragment":
				ft.show(wordFragment);
				ft.hide(mineFragment);
				ft.commitAllowingStateLoss();
				currentTab = 0;
				updateTabAlpha(120);
				break;
			case "HomeMineFragment":
				ft.show(mineFragment);
				ft.hide(wordFragment);
				ft.commitAllowingStateLoss();
				currentTab = 1;
				updateTabAlpha(240);
				break;

		}
	}

	/**
	 * Alpha follows the checked radio button: the checked tab is drawn at 1.0 and the other at
	 * 0.5.
	 */
	public final void updateTabAlpha(int i) {
		if (rb_homesort.isChecked()) {
			rb_homesort.setAlpha(1.0f);
			rb_me.setAlpha(0.5f);
		} else {
			rb_homesort.setAlpha(0.5f);
			rb_me.setAlpha(1.0f);
		}

	}


	public final void openLoginPhone() {
		Intent intent2 = new Intent(this, LoginPhoneActivity.class);
		startActivity(intent2);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}

	public void refreshData() {

	}


	@Override
	public void onSaveSuccess(Object bean) {
	}

	@Override
	public void onUserInfo(UserBean bean) {
		// A null response leaves the stored data as it is; a response without a user resets
		// user_info to "{}" and the token to an empty string.
		if (bean == null) {
			return;
		}
		User user = bean.getUser();
		if (user != null) {
			Gson gson = new Gson();
			PrefsHelper.putAlbumPref(getApplicationContext(), "user_info", gson.toJson(user));
		} else {
			PrefsHelper.putAlbumPref(getApplicationContext(), "user_info", "{}");
			PrefsHelper.putAlbumPref(getApplicationContext(), "token", "");
		}

	}

	@Override
	public void onUpdateInfo(AppInfo appInfo) {
		// The dialog opens only when AppUtils.compareVersion of the fixed string "1.0.2" against
		// the server version is negative.
		if (AppUtils.compareVersion("1.0.2", appInfo.getVersion()) < 0) {
			showUpdateDialog(appInfo);
		}
	}

    @OnClick({R.id.iv_add, R.id.tv_cancel_delete, R.id.tv_delete_word})
    public void onWidgetClick(View view) {
        switch (view.getId()) {

            case R.id.iv_add:
                // Adding a word needs a token. A VIP user may always add, while others may add
                // until wordNum, last set by a WordNumEvent, reaches 6. At 5 AddWordActivity
                // opens; at 6 the full dialog offers VipActivity instead.
                if (!hasToken()) {
                    openActivity(LoginPhoneActivity.class, null);
                } else {
                    User user = new Gson().fromJson(PrefsHelper.getString(App.instance, "user_info", "{}"), User.class);
                    if (user.getIs_vip()) {
                        openActivity(AddWordActivity.class, null);
                    } else {
                        if (wordNum >= 6) {
                            DialogUtils.showWordNumFullDialog(MainActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    openActivity(VipActivity.class, null);
                                }
                            });
                        } else {
                            openActivity(AddWordActivity.class, null);
                        }
                    }
                }
                break;
            // Both delete controls act on the word fragment, which initView creates.
            case R.id.tv_cancel_delete:
                wordFragment.cancelDelete();
                break;
            case R.id.tv_delete_word:
                wordFragment.deleteWords();
                break;
        }
    }

	@Override
	public void onBannerList(List<HomeBannerBean> list) {

	}

	@Override
	public void onWordList(HomeWordRetBean list) {

	}

	private void onUpdateConfirm(AppInfo appInfo, View view) {
		AppUtils.openUrl(this, appInfo.getApp_url());

	}

	private void onUpdateCancel(View view) {
		updateDialog.dismiss();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public long lastBackPressTime = 0L;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press, or one more than 2000 ms after the last recorded one, shows a tip
		// and records the time; a second press within 2000 ms finishes the activity. With presses
		// at 0 ms and 1500 ms the activity finishes; at 0 ms and 2500 ms the second press only
		// shows the tip again.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				ToastUtils.showText("再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
				return true;
			} else {
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String fragmentName = intent.getStringExtra("fragmentName");
		// Without a token, a new launch always returns to the home tab and the word fragment.
		if (!hasToken()) {

			rb_homesort.setChecked(true);
			switchFragment(HomeWordFragment.class.getSimpleName());
		}
		// An action other than "home", including a missing one, sends the task to the back when
		// this is the task root. "home" stops the floating window instead, in either orientation.
		if (!"home".equals(intent.getStringExtra("action"))) {
			if (isTaskRoot()) {
				moveTaskToBack(false);
			}
		} else {
			// FloatingViewService is sent an intent with option "stop" through startService, while
			// FloatingView90Service is stopped directly.
			Intent i = new Intent(this, FloatingViewService.class);
			i.putExtra("option", "stop");
			startService(i);
			stopService(new Intent(this, FloatingView90Service.class));
		}

	}

	@Override
	public void onItemResult(String status, int position) {

	}

	@Override
	public void onDestroy() {

		super.onDestroy();

	}
}
