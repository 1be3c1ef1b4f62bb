/*
 * Drives CcpErrorHandler with errors of codes 1 and 2, acting as its own ActionContext whose
 * getters both return null.
 */
package sk.ixbevel.framework.errorhandling.generic;

import android.app.Activity;
import android.content.Context;

import sk.ixbevel.framework.errorhandling.ActionContext;
import sk.ixbevel.framework.errorhandling.ccp.CcpError;
import sk.ixbevel.framework.errorhandling.ccp.CcpErrorHandler;
import sk.ixbevel.framework.errorhandling.ccp.CcpMapper;

public class Test implements ActionContext {

    public void test() {

        // The override only defers to the base getCustomMappings, which returns null, so only
        // CcpMapper's table is searched.
        CcpErrorHandler errorHandler = new CcpErrorHandler(new CcpMapper()) {
            @Override
            public Mapping<CcpError, ActionContext>[] getCustomMappings() {
                // Custom zatial nepouzivame
                return super.getCustomMappings();
            }
        };
        // Code 1 reaches DialogAction and code 2 ToastAction, and each logs a null activity or
        // context.
        errorHandler.handleError(new CcpError(1), this);
        errorHandler.handleError(new CcpError(2), this);
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public Context getContext() {
        return null;
    }
}
