package app.center;

import app.api.WordApi;
import app.network.ApiSubscriber;

import com.garnevex.tcw.bean.HomeWordRetBean;
import com.garnevex.tcw.http.ApiException;

import java.util.Map;

import contract.AshBinView;

/**
 * Presenter of the recycle bin over WordApi: restoreWords reaches restoreDocuments and
 * deleteWords reaches deleteDocument.
 */
public class AshBinPresenter extends BasePresenter<WordApi, AshBinView> {

    @Override
    public WordApi createModel() {
        return new WordApi();
    }

    /**
     * The map carries the paging, the type (2 = bin) and the search keys.
     */
    public void fetchWords(Map<String, Object> map) {
        addRequest(model.fetchHomeWords(map, new ApiSubscriber<HomeWordRetBean>() {
            @Override
            public void onSuccess(HomeWordRetBean bean) {
                view.onWordLoaded(bean);
            }

            @Override
            public void onFailure(ApiException e) {
                view.onError(e.getCode(), e.getMsg());
            }
        }));
    }

    public void restoreWords(Map<String, Object> map) {
        addRequest(model.restoreWords(map, new ApiSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.onRestoreSuccess();
            }

            @Override
            public void onFailure(ApiException e) {
                view.onError(e.getCode(), e.getMsg());
            }
        }));
    }

    /**
     * Deletes for good the ids of the map (with type 2, from the bin).
     */
    public void deleteWords(Map<String, Object> map) {
        addRequest(model.deleteWords(map, new ApiSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.onDeleteSuccess();
            }

            @Override
            public void onFailure(ApiException e) {
                view.onError(e.getCode(), e.getMsg());
            }
        }));
    }
}
