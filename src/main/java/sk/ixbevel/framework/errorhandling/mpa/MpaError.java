package sk.ixbevel.framework.errorhandling.mpa;

/**
 * Objekt reprezentujuci chybovy kod pre MPA.
 *
 */
public class MpaError {

    private int code;

    /**
     * Matched by code only, so any two instances with the same code are equivalent.
     */
    public MpaError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
