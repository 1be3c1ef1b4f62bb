/*
 * Base for dialog fragments that inflate a layout chosen by the subclass, bind ButterKnife views
 * to it and then call init.
 */
package sk.ixbevel.framework;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        // Runs after binding so subclasses can use their bound views, and runs again each time the
        // view is recreated.
        init();
        return view;
    }

    protected abstract int getLayoutResId();

    protected abstract void init();
}
