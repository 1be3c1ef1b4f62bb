/*
 * One chain step; it calls nextAction on the manager to continue.
 */
package sk.ixbevel.framework.actions;

public interface Action {

    void execute(NextAction manager);

}
