package app.center;

import app.api.AccountApi;
import app.network.ApiSubscriber;

import com.garnevex.tcw.bean.ContentRetBean;
import com.garnevex.tcw.bean.LoginRetBean;
import com.garnevex.tcw.bean.User;
import com.garnevex.tcw.http.ApiException;

import contract.LoginView;

/**
 * Presenter of the login screens over AccountApi. Each login has its own method reaching its own
 * wrapper (phone + code, email + code, phone + password); all of them hand the view the User.
 */
public class LoginPresenter extends BasePresenter<AccountApi, LoginView> {

    @Override
    public AccountApi createModel() {
        return new AccountApi();
    }

    /**
     * Sends the login or reset code to a phone number or email address.
     */
    public void sendCode(String phone) {
        addRequest(model.sendSmsCode(phone, new ApiSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.onSendCodeSuccess();
            }

            @Override
            public void onFailure(ApiException e) {
                view.onError(e.getCode(), e.getMsg());
            }
        }));
    }

    /**
     * Phone and SMS code.
     */
    public void login(String phone, String code) {
        addRequest(model.loginByPhone(phone, code, new LoginSubscriber()));
    }

    public void loginByEmail(String email, String code) {
        addRequest(model.loginByEmail(email, code, new LoginSubscriber()));
    }

    public void loginWithPassword(String phone, String password) {
        addRequest(model.loginWithPassword(phone, password, new ApiSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                view.onLoginSuccess(user);
            }

            @Override
            public void onFailure(ApiException e) {
                view.onError(e.getCode(), e.getMsg());
            }
        }));
    }

    /**
     * The user agreement is the server's member settings content.
     */
    public void getUserProtocol() {
        addRequest(model.getUserAgreement(new ApiSubscriber<ContentRetBean>() {
            @Override
            public void onSuccess(ContentRetBean bean) {
                view.onUserProtocolContent(bean);
            }

            @Override
            public void onFailure(ApiException e) {
                view.onError(e.getCode(), e.getMsg());
            }
        }));
    }

    public void getPrivacyProtocol() {
        addRequest(model.getPrivacyPolicy(new ApiSubscriber<ContentRetBean>() {
            @Override
            public void onSuccess(ContentRetBean bean) {
                view.onPrivacyProtocolContent(bean);
            }

            @Override
            public void onFailure(ApiException e) {
                view.onError(e.getCode(), e.getMsg());
            }
        }));
    }

    /**
     * Phone, SMS code and the new password twice, sent as typed (the server compares them).
     */
    public void updatePassword(String phone, String code, String pwd, String pwd2) {
        addRequest(model.resetPassword(phone, code, pwd, pwd2, new ApiSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.onPwdUpdateSuccess();
            }

            @Override
            public void onFailure(ApiException e) {
                view.onError(e.getCode(), e.getMsg());
            }
        }));
    }

    /**
     * The code logins answer a LoginRetBean holding the User.
     */
    private class LoginSubscriber extends ApiSubscriber<LoginRetBean> {
        @Override
        public void onSuccess(LoginRetBean bean) {
            view.onLoginSuccess(bean.getUser());
        }

        @Override
        public void onFailure(ApiException e) {
            view.onError(e.getCode(), e.getMsg());
        }
    }
}
