/*
 * Shows and hides one frameless loading dialog per FragmentManager, found by a fixed tag. Both
 * show and hide go through getInstance, which reuses a dialog already attached under that tag or
 * else creates a new one. Because of this, repeated show calls add the dialog once, and hide does
 * nothing when no dialog is showing.
 */
package sk.ixbevel.framework.dialogs;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import sk.brilazo.socialnapoistovna.R;
import sk.ixbevel.framework.BaseDialogFragment;

/**
 * Dialog pre zobrazovanie stavu načítavania.
 *
 */
public class LoadingDialog extends BaseDialogFragment {

    public final static String TAG = "LOADING_DIALOG";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.LoadingDialog);
        // Back presses and outside taps do not dismiss it, so the caller must call hide.
        setCancelable(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void init() {

    }

    public static LoadingDialog getInstance(FragmentManager fm) {
        // a dialog shown a moment ago is found only once its transaction ran
        fm.executePendingTransactions();
        LoadingDialog dialog = (LoadingDialog) fm.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new LoadingDialog();
        }
        return dialog;
    }

    public static void show(FragmentManager fm) {
        LoadingDialog d = LoadingDialog.getInstance(fm);
        if (!d.isAdded()) {
            d.show(fm, TAG);
        }
    }

    static public void hide(FragmentManager fm) {
        LoadingDialog d = LoadingDialog.getInstance(fm);
        if (d.isAdded()) {
            d.dismiss();
        }
    }

}
