/*
 * Maps MPA errors to actions through a static item table in which each item holds a sample
 * MpaError and matches any error with the same code. The inherited Mapper.getAction searches
 * custom mappings first and then this table. The extra getAction(MpaError) searches only the table
 * and returns null when the error is null.
 */
package sk.ixbevel.framework.errorhandling.mpa;

import sk.ixbevel.framework.errorhandling.ActionContext;
import sk.ixbevel.framework.errorhandling.DialogAction;
import sk.ixbevel.framework.errorhandling.ToastAction;
import sk.ixbevel.framework.errorhandling.generic.Action;
import sk.ixbevel.framework.errorhandling.generic.Mapper;
import sk.ixbevel.framework.errorhandling.generic.Mapping;

public class MpaMapper extends Mapper<MpaError, ActionContext> {

    public final static Item[] ITEMS = new Item[] {
            // Namapuj chybu s kodom 1 na DialogAction
            new Item(new MpaError(1), new DialogAction()),
            // Namapuj chybu s kodom 2 na ToastAction
            new Item(new MpaError(2), new ToastAction()),
            // Namapuj chybu s kodom 2 taktiez na FragmentAction
            // - neuplatni sa, lebo skor sa najde ToastAction pre rovnaky kod
            new Item(new MpaError(2), new FragmentAction())
    };

    @Override
    public Mapping<MpaError, ActionContext>[] getMappings() {
        return ITEMS;
    }

    public Action<ActionContext> getAction(MpaError mpaError) {
        for (Item i : ITEMS) {
            // The null test comes first so that check never reads the code of a null error; a null
            // error simply falls through to the final return.
            if (mpaError != null && i.check(mpaError)) {
                return i.action;
            }
        }

        return null;
    }

    static class Item implements Mapping<MpaError, ActionContext> {

        private final MpaError error;
        private final Action<ActionContext> action;

        Item(MpaError error, Action<ActionContext> action) {
            this.error = error;
            this.action = action;
        }

        @Override
        public boolean check(MpaError mpaError) {
            // Compares codes rather than objects, so a new MpaError(2) matches the stored
            // MpaError(2).
            return mpaError.getCode() == error.getCode();
        }

        @Override
        public Action<ActionContext> getAction() {
            return action;
        }
    }
}
