/*
 * Maps CCP error codes to actions through a fixed table that the inherited Mapper.getAction scans
 * after any custom mappings. Code 1 yields a DialogAction, code 2 a ToastAction, and any other
 * code yields no action.
 */
package sk.ixbevel.framework.errorhandling.ccp;

import sk.ixbevel.framework.errorhandling.ActionContext;
import sk.ixbevel.framework.errorhandling.DialogAction;
import sk.ixbevel.framework.errorhandling.ToastAction;
import sk.ixbevel.framework.errorhandling.generic.Action;
import sk.ixbevel.framework.errorhandling.generic.Mapper;
import sk.ixbevel.framework.errorhandling.generic.Mapping;

public class CcpMapper extends Mapper<CcpError, ActionContext> {

    /**
     * Static, so every CcpMapper and every handled error share these same action instances.
     */
    public final static Item[] ITEMS = new Item[]{
            // Namapuj chybu s kodom 1 na DialogAction
            new Item(1, new DialogAction()),
            // Namapuj chybu s kodom 2 na ToastAction
            new Item(2, new ToastAction())
    };

    @Override
    public Mapping<CcpError, ActionContext>[] getMappings() {
        return ITEMS;
    }

    static class Item implements Mapping<CcpError, ActionContext> {

        private final int code;
        private final Action<ActionContext> action;

        Item(int code, Action<ActionContext> action) {
            this.code = code;
            this.action = action;
        }

        @Override
        public boolean check(CcpError error) {
            // Compares int codes, so any CcpError built with 2 matches the item for 2, whatever
            // object carries it.
            return error.getCode() == code;
        }

        @Override
        public Action<ActionContext> getAction() {
            return action;
        }
    }
}
