package sk.ixbevel.framework.errorhandling.ccp;

/**
 * Objekt reprezentujuci chybovy kod pre CCP.
 *
 */
public class CcpError {

    private int code;

    /**
     * Mappers match on this code with ==.
     */
    public CcpError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
