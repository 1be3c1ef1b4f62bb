/*
 * One error-table rule: check tests an error, and getAction gives the action run on a match.
 */
package sk.ixbevel.framework.errorhandling.generic;

public interface Mapping<Error, ActionContext> {

    boolean check(Error error);

    Action<ActionContext> getAction();
}
