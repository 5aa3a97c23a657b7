/*
 * Runs the user-center screen's server calls. Each public method starts one AppApi call, passes
 * the returned request to addRequest, and routes the answer through an ApiSubscriber to one
 * NoteView callback. Except in loadAppInfo, every failure clears loading and hands the error code
 * and message to view.onError. Success clears loading and hands the result to a callback specific
 * to that method. Loading is cleared either by the inherited dismissLoading or by
 * view.hideLoading; only submitCode, updateUser and changePassword call view.showLoading
 * themselves before sending. The class declares no fields of its own and relies on the inherited
 * model and view.
 */
package app.center;

import app.api.AppApi;
import app.network.ApiSubscriber;
import toast.ToastUtils;
import app.view.NoteView;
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
import com.garnevex.tcw.http.ApiException;

import java.util.Map;

import okhttp3.MultipartBody;

public class UserCenterPresenter extends BasePresenter<AppApi, NoteView> {

    /**
     * Builds a new AppApi on each call; every request below goes through the inherited model
     * field.
     */
    @Override
    public AppApi createModel() {
        return new AppApi();
    }

    public void loadAboutContent() {
        // Both callbacks call dismissLoading before notifying the view, so the view gets its
        // result or error after loading has been cleared.
        addRequest(model.getAboutContent(new ApiSubscriber<ContentRetBean>() {
            @Override
            public void onFailure(ApiException e) {
                dismissLoading();
                view.onError(e.getCode(), e.getMsg());
            }

            @Override
            public void onSuccess(ContentRetBean bean) {
                dismissLoading();
                view.onAboutContentLoaded(bean);
            }
        }));
    }

    public void loadAppInfo() {
        addRequest(model.getAppInfo(new ApiSubscriber<AppInfo>() {
            // Unlike the other methods, a failure here shows the server message as a toast and
            // never reaches view.onError, and neither callback changes the loading state.
            @Override
            public void onFailure(ApiException e) {
                ToastUtils.show(e.getMsg());
            }

            @Override
            public void onSuccess(AppInfo appInfo) {
                view.onAppInfoLoaded(appInfo);
            }
        }));
    }

    /**
     * Both callbacks clear loading through view.hideLoading rather than dismissLoading.
     */
    public void loadDocuments() {
        addRequest(model.getDocuments(new ApiSubscriber<DocumentRetBean>() {
            // This method never calls showLoading itself, so these hideLoading calls only close a
            // loading state that was opened somewhere else.
            @Override
            public void onFailure(ApiException e) {
                view.hideLoading();
                view.onError(e.getCode(), e.getMsg());
            }

            @Override
            public void onSuccess(DocumentRetBean documentRetBean) {
                view.hideLoading();
                view.onDocumentsLoaded(documentRetBean);
            }
        }));
    }

    /**
     * loadUserAgreement, loadPrivacyPolicy and loadAboutContent all receive a ContentRetBean, but
     * each sends it to its own view callback, which is how the view knows which text arrived.
     */
    public void loadUserAgreement() {
        addRequest(model.getUserAgreement(new ApiSubscriber<ContentRetBean>() {
            @Override
            public void onFailure(ApiException e) {
                dismissLoading();
                view.onError(e.getCode(), e.getMsg());
            }

            @Override
            public void onSuccess(ContentRetBean contentRetBean) {
                dismissLoading();
                view.onUserAgreementLoaded(contentRetBean);
            }
        }));
    }

    /**
     * The map goes to getOrders unchanged, keys and all, and an empty map is passed on the same
     * way; this presenter adds no paging or filter values of its own.
     */
    public void loadOrders(Map<String, Object> map) {
        addRequest(model.getOrders(map, new ApiSubscriber<OrderRetBean>() {
            @Override
            public void onFailure(ApiException e) {
                dismissLoading();
                view.onError(e.getCode(), e.getMsg());
            }

            @Override
            public void onSuccess(OrderRetBean orderRetBean) {
                dismissLoading();
                view.onOrdersLoaded(orderRetBean);
            }
        }));
    }

    public void loadPackages(Map<String, Object> map) {
        addRequest(model.getPackages(map, new ApiSubscriber<PackageRetBean>() {
            @Override
            public void onFailure(ApiException e) {
                dismissLoading();
                view.onError(e.getCode(), e.getMsg());
            }

            @Override
            public void onSuccess(PackageRetBean packageRetBean) {
                dismissLoading();
                view.onPackagesLoaded(packageRetBean);
            }
        }));
    }

    public void loadPrivacyPolicy() {
        addRequest(model.getPolicy(new ApiSubscriber<ContentRetBean>() {
            @Override
            public void onFailure(ApiException e) {
                dismissLoading();
                view.onError(e.getCode(), e.getMsg());
            }

            @Override
            public void onSuccess(ContentRetBean contentRetBean) {
                dismissLoading();
                view.onPrivacyPolicyLoaded(contentRetBean);
            }
        }));
    }

    public void loadNotes(Map<String, Object> map) {
        addRequest(model.getNotes(map, new ApiSubscriber<NoteRetBean>() {
            @Override
            public void onFailure(ApiException e) {
                dismissLoading();
                view.onError(e.getCode(), e.getMsg());
            }

            @Override
            public void onSuccess(NoteRetBean noteRetBean) {
                dismissLoading();
                view.onNotesLoaded(noteRetBean);
            }
        }));
    }

    /**
     * The UserBean from getUserProfile is passed whole to onUserInfoLoaded; loading is cleared
     * here but never shown.
     */
    public void loadUserInfo() {
        addRequest(model.getUserProfile(new ApiSubscriber<UserBean>() {
            @Override
            public void onFailure(ApiException e) {
                dismissLoading();
                view.onError(e.getCode(), e.getMsg());
            }

            @Override
            public void onSuccess(UserBean userBean) {
                dismissLoading();
                view.onUserInfoLoaded(userBean);
            }
        }));
    }

    public void loadVipMessage() {
        addRequest(model.getVipMessage(new ApiSubscriber<VIPMsgRetBean>() {
            @Override
            public void onFailure(ApiException e) {
                dismissLoading();
                view.onError(e.getCode(), e.getMsg());
            }

            @Override
            public void onSuccess(VIPMsgRetBean vipMsgRetBean) {
                dismissLoading();
                view.onVipMessageLoaded(vipMsgRetBean);
            }
        }));
    }

    /**
     * The PayParam from getPayParam is only handed to onPayParamLoaded; nothing in this presenter
     * acts on it to start a payment.
     */
    public void requestPayment(Map<String, Object> map) {
        addRequest(model.getPayParam(map, new ApiSubscriber<PayParam>() {
            @Override
            public void onFailure(ApiException e) {
                dismissLoading();
                view.onError(e.getCode(), e.getMsg());
            }

            @Override
            public void onSuccess(PayParam payParam) {
                dismissLoading();
                view.onPayParamLoaded(payParam);
            }
        }));
    }

    /**
     * showLoading runs before the request is added, and each callback calls hideLoading, so
     * opening and closing the loading state come as a pair. If hideLoading were dropped from
     * either path, loading would stay on after that outcome.
     */
    public void submitCode(String phone) {
        view.showLoading();
        // The phone string goes to sendSmsCodeForApp as given; the success value is ignored, and
        // the view only hears onCodeSubmitted.
        addRequest(model.sendSmsCodeForApp(phone, new ApiSubscriber<Object>() {
            @Override
            public void onFailure(ApiException e) {
                view.hideLoading();
                view.onError(e.getCode(), e.getMsg());
            }

            @Override
            public void onSuccess(Object o) {
                view.hideLoading();
                view.onCodeSubmitted();
            }
        }));
    }

    /**
     * Uses the same showLoading/hideLoading pairing as submitCode; the three strings go to
     * updateProfile in this order, and the UpdateUserBean result is forwarded whole.
     */
    public void updateUser(String nickName, String avatarUrl, String desc) {
        view.showLoading();
        addRequest(model.updateProfile(nickName, avatarUrl, desc, new ApiSubscriber<UpdateUserBean>() {
            @Override
            public void onFailure(ApiException e) {
                view.hideLoading();
                view.onError(e.getCode(), e.getMsg());
            }

            @Override
            public void onSuccess(UpdateUserBean updateUserBean) {
                view.hideLoading();
                view.onUserUpdated(updateUserBean);
            }
        }));
    }

    /**
     * All four arguments are Strings passed on in this exact order. Swapping any two, such as
     * smsCode and pwd1, still compiles but sends the wrong values.
     */
    public void changePassword(String phone, String smsCode, String pwd1, String pwd2) {
        view.showLoading();
        addRequest(model.resetPassword(phone, smsCode, pwd1, pwd2, new ApiSubscriber<Object>() {
            @Override
            public void onFailure(ApiException e) {
                view.hideLoading();
                view.onError(e.getCode(), e.getMsg());
            }

            // The untyped success value is dropped; through onPasswordChanged the view learns only
            // that the change succeeded.
            @Override
            public void onSuccess(Object o) {
                view.hideLoading();
                view.onPasswordChanged();
            }
        }));
    }

    /**
     * The caller builds the multipart part, and it is passed through unchanged; the FileRetBean
     * answer goes to onFileUploaded.
     */
    public void uploadFile(MultipartBody.Part body) {
        addRequest(model.uploadFile(body, new ApiSubscriber<FileRetBean>() {
            @Override
            public void onFailure(ApiException e) {
                dismissLoading();
                view.onError(e.getCode(), e.getMsg());
            }

            @Override
            public void onSuccess(FileRetBean fileRetBean) {
                dismissLoading();
                view.onFileUploaded(fileRetBean);
            }
        }));
    }

    /**
     * On success this only clears loading and no view callback runs, so onError on failure is the
     * only outcome the view hears about.
     */
    public void queryPayment() {
        addRequest(model.queryPayment(new ApiSubscriber<Object>() {
            @Override
            public void onFailure(ApiException e) {
                dismissLoading();
                view.onError(e.getCode(), e.getMsg());
            }

            @Override
            public void onSuccess(Object o) {
                dismissLoading();
            }
        }));
    }

    /**
     * Closes the account on the server; its untyped answer goes to the view as the raw Object.
     */
    public void closeAccount() {
        addRequest(model.closeAccount(new ApiSubscriber<Object>() {
            @Override
            public void onFailure(ApiException e) {
                dismissLoading();
                view.onError(e.getCode(), e.getMsg());
            }

            @Override
            public void onSuccess(Object o) {
                dismissLoading();
                view.onAccountClosed(o);
            }
        }));
    }

    /**
     * Stores a feedback (content, phone, images).
     */
    public void addFeedback(Map<String, Object> map) {
        addRequest(model.addFeedback(map, new ApiSubscriber<Object>() {
            @Override
            public void onFailure(ApiException e) {
                dismissLoading();
                view.onError(e.getCode(), e.getMsg());
            }

            // The server's answer is discarded, since onFeedbackAdded takes no arguments.
            @Override
            public void onSuccess(Object o) {
                dismissLoading();
                view.onFeedbackAdded();
            }
        }));
    }
}
