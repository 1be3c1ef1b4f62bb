/*
 * Step that pushes the fragment onto the back stack, naming the entry from this action and the
 * fragment, then advances the chain at once.
 */
package sk.ixbevel.framework.actions;

import sk.ixbevel.framework.BaseActivity;
import sk.ixbevel.framework.BaseFragment;

public class FragmentWithBackAction extends FragmentAction {

    public FragmentWithBackAction(BaseActivity activity, BaseFragment fragment) {
        super(activity, fragment);
    }

    @Override
    public void execute(NextAction manager) {
        activity.changeToWithBack(fragment, this);
        manager.nextAction();
    }

}
