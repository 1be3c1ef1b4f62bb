/*
 * Supplies the Activity and Context that an Action may use to present itself.
 */
package sk.ixbevel.framework.errorhandling;

import android.app.Activity;
import android.content.Context;

public interface ActionContext {
    Activity getActivity();
    Context getContext();
}
