/*
 * Binds the generic ErrorHandler to MpaError and ActionContext; lookup and dispatch come from the
 * superclass, using the Mapper passed in, such as MpaMapper.
 */
package sk.ixbevel.framework.errorhandling.mpa;

import sk.ixbevel.framework.errorhandling.ActionContext;
import sk.ixbevel.framework.errorhandling.generic.ErrorHandler;
import sk.ixbevel.framework.errorhandling.generic.Mapper;

/**
 * ErrorHandler pre MPA.
 *
 */
public class MpaErrorHandler extends ErrorHandler<MpaError, ActionContext> {

    public MpaErrorHandler(Mapper<MpaError, ActionContext> mapper) {
        super(mapper);
    }
}
