package app.view;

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

/**
 * Callbacks of UserCenterPresenter, one per request. Each screen overrides those of the requests
 * it makes; the rest do nothing.
 */
public interface NoteView {

    /** The about page (loadAboutContent). */
    default void onAboutContentLoaded(ContentRetBean bean) {
    }

    default void onAppInfoLoaded(AppInfo appInfo) {
    }

    default void onDocumentsLoaded(DocumentRetBean bean) {
    }

    /** The member (user) agreement (loadUserAgreement). */
    default void onUserAgreementLoaded(ContentRetBean bean) {
    }

    default void onOrdersLoaded(OrderRetBean bean) {
    }

    default void onPackagesLoaded(PackageRetBean bean) {
    }

    /** The privacy policy (loadPrivacyPolicy). */
    default void onPrivacyPolicyLoaded(ContentRetBean bean) {
    }

    default void onNotesLoaded(NoteRetBean bean) {
    }

    default void onUserInfoLoaded(UserBean bean) {
    }

    default void onVipMessageLoaded(VIPMsgRetBean bean) {
    }

    default void onPayParamLoaded(PayParam param) {
    }

    /** The SMS code was sent (submitCode). */
    default void onCodeSubmitted() {
    }

    default void onUserUpdated(UpdateUserBean bean) {
    }

    default void onPasswordChanged() {
    }

    default void onFileUploaded(FileRetBean bean) {
    }

    /** The account was closed (closeAccount). */
    default void onAccountClosed(Object o) {
    }

    /** The feedback was stored (addFeedback). */
    default void onFeedbackAdded() {
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    void onError(int code, String msg);
}
