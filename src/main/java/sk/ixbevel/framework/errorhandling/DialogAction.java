/*
 * Error action whose show only writes a log line naming the activity from the given ActionContext;
 * it displays no dialog.
 */
package sk.ixbevel.framework.errorhandling;

import sk.ixbevel.framework.errorhandling.generic.Action;
import sk.ixbevel.framework.helpers.Log;

public class DialogAction implements Action<ActionContext> {

    @Override
    public void show(ActionContext myActionContext) {
        Log.log(this, "Show dialog s aktivitou: " + myActionContext.getActivity());
    }

}
