package sk.ixbevel.framework.errorhandling.generic;

/**
 * Akcia, ktora viem potencialne vykonat.
 * Parameter jej je Context, z ktorehj mi ma vediet sama spravne vykreslit view.
 *
 */
public interface Action<ActionContext> {

    /**
     * Vykona akciu. Jej parametrom je kontext.
     *
     * @param myActionContext
     */
    void show(ActionContext myActionContext);
}
