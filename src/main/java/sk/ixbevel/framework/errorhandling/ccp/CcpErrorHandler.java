/*
 * Binds the generic ErrorHandler to CcpError and ActionContext; lookup and dispatch come from the
 * superclass, using whatever Mapper is passed in, such as CcpMapper.
 */
package sk.ixbevel.framework.errorhandling.ccp;

import sk.ixbevel.framework.errorhandling.ActionContext;
import sk.ixbevel.framework.errorhandling.generic.ErrorHandler;
import sk.ixbevel.framework.errorhandling.generic.Mapper;

/**
 * ErrorHandler pre CCP.
 *
 */
public class CcpErrorHandler extends ErrorHandler<CcpError, ActionContext> {

    public CcpErrorHandler(Mapper<CcpError, ActionContext> mapper) {
        super(mapper);
    }

}
