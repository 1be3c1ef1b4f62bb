package sk.ixbevel.framework.errorhandling.generic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Mapper, ktory mapuje chybovy kod na Akciu.
 *
 */
public abstract class Mapper<Error, ActionContext> {

    /**
     * Vrat kolekciu namapovani, ktoru chcem.
     *
     * @return
     */
    public abstract Mapping<Error, ActionContext>[] getMappings();

    /**
     * Vrati akciu, ako odpoved na error, z danej tridy.
     *
     * @param error
     * @param customMapping
     * @return
     */
    public Action<ActionContext> getAction(Error error, Mapping<Error, ActionContext>[] customMapping) {
        // A fresh list each call leaves both source arrays untouched.
        List<Mapping<Error, ActionContext>> mappings = new ArrayList<>();

        // Preferuj objekty z custom.
        if (customMapping != null) {
            mappings.addAll(Arrays.asList(customMapping));
        }

        // Vsetky objekty, ktore predpisal mapper.
        mappings.addAll(Arrays.asList(getMappings()));

        // The first match wins, so a custom mapping shadows a mapper entry for the same error.
        for (Mapping<Error, ActionContext> i : mappings) {
            if (i.check(error)) {
                return i.getAction();
            }
        }

        // Also reached when both arrays are empty.
        return null;
    }
}
