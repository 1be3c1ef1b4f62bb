/*
 * Step that makes the fragment the activity's new root, clearing its back stack. It advances the
 * chain at once, because changeTo only commits the transaction and returns.
 */
package sk.ixbevel.framework.actions;

import sk.ixbevel.framework.BaseActivity;
import sk.ixbevel.framework.BaseFragment;

public class FragmentAction implements Action {

    protected final BaseActivity activity;
    protected final BaseFragment fragment;

    public FragmentAction(BaseActivity activity, BaseFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void execute(NextAction manager) {
        activity.changeTo(fragment);
        manager.nextAction();
    }

}
