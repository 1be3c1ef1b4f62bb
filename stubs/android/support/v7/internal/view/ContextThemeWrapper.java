/*
 * Stand-in for appcompat-v7's ContextThemeWrapper, which Maven Central does not serve:
 * it hands on to the platform's ContextThemeWrapper.
 */
package android.support.v7.internal.view;

import android.content.Context;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
