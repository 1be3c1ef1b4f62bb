package sk.ixbevel.framework.errorhandling.mpa;

import sk.ixbevel.framework.errorhandling.ActionContext;
import sk.ixbevel.framework.errorhandling.generic.Action;

/**
 * Akcia pre zobrazenie Fragmentu, zatial nic nerobi.
 *
 */
public class FragmentAction implements Action<ActionContext> {

    @Override
    public void show(ActionContext fragment) {

    }
}
