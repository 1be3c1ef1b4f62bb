/*
 * Base for screen fragments that inflate the subclass layout, keep the host activity, bind views
 * and call init, and pass loading indicator requests on to that activity.
 */
package sk.ixbevel.framework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected BaseActivity a;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // The host must be a BaseActivity or this cast throws; a stays null until the view is
        // created, so showLoading and hideLoading need a created view.
        a = (BaseActivity) getActivity();
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    protected abstract int getLayoutResId();

    protected abstract void init();

    public void showLoading() {
        a.showLoading();
    }

    public void hideLoading() {
        a.hideLoading();
    }
}
