/*
 * request answers at once with true when PermissionHelper reports that all the names are already
 * held. Otherwise it adds a RequestFragment that carries the names in its arguments and returns
 * that fragment's subject. The fragment asks the system in onCreate, answers once in
 * onRequestPermissionsResult, and then removes itself.
 */
package permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garnevex.tcw.mvp.ui.alivideo.PermissionHelper;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Asks the system for runtime permissions through a headless fragment and answers once the user
 * has: true when every permission asked for is granted.
 */
public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        if (PermissionHelper.hasPermissions(activity, permissions)) {
            return Observable.just(true);
        }
        RequestFragment fragment = new RequestFragment();
        Bundle args = new Bundle();
        args.putStringArray("permissions", permissions);
        fragment.setArguments(args);
        // commitNow runs the transaction synchronously, so the fragment is attached before its
        // subject is returned.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitNow();
        return fragment.answer;
    }

    public static class RequestFragment extends Fragment {
        /**
         * An AsyncSubject emits only its last value, and only on completion, so a subscriber that
         * arrives after the result still gets it.
         */
        final AsyncSubject<Boolean> answer = AsyncSubject.create();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(requireArguments().getStringArray("permissions"), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result, as after an interrupted request, counts as denied. Otherwise every
            // entry must be PERMISSION_GRANTED: [GRANTED, DENIED] gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            answer.onNext(granted);
            answer.onComplete();
            // commitAllowingStateLoss lets the removal go through even after the activity's state
            // has been saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
