/*
 * Handle that an Action calls to pass control to the next step.
 */
package sk.ixbevel.framework.actions;

public interface NextAction {

    void nextAction();

}
