/*
 * Shows or hides the soft keyboard for a view through the InputMethodManager, and falls back to
 * hiding it through the hosting activity's window.
 */
package sk.ixbevel.framework.helpers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {

    public static void show(View view) {
        // showSoftInput acts on the view that has focus, so focus is taken first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void hide(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // If the input method is still active after hiding through this view's window token, it
        // tries again with the activity's window token.
        if (imm.isActive()) {
            hide(view.getContext());
        }
    }

    public static void hide(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // a toggle would open a keyboard that is closed: hide it in the activity's window
        if (imm.isActive() && context instanceof Activity) {
            imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
