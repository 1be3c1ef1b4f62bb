/*
 * Notified when ActionManager's index runs past its last action.
 */
package sk.ixbevel.framework.actions;

public interface FinishListener {

    void onFinish(ActionManager manager);

}
