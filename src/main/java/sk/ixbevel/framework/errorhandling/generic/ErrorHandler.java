package sk.ixbevel.framework.errorhandling.generic;

public abstract class ErrorHandler<Error, ActionContext> {

    /**
     * Mapper, ktory pouzivam pre hladanie akcii.
     */
    protected Mapper<Error, ActionContext> mapper;

    public ErrorHandler(Mapper<Error, ActionContext> mapper) {
        this.mapper = mapper;
    }

    /**
     * @return Custom moznost namapovat.
     */
    public Mapping<Error, ActionContext>[] getCustomMappings() {
        // Null means no extra mappings. Subclasses override this to put mappings ahead of the
        // mapper's own.
        return null;
    }

    /**
     * Handle-ne chybu.
     * Posle ju mapper a ten vrati - ak najde - akciu, ktoru potom zobrazim.
     * Inak sa nic nestane.
     *
     * @param error
     * @param actionContext
     */
    public void handleError(Error error, ActionContext actionContext) {
        // Custom mappings are fetched again for every error, so an override may change per call.
        Action<ActionContext> action = mapper.getAction(error, getCustomMappings());

        if (action != null) {
            action.show(actionContext);
        }
    }

}
