package com.evvalio.stdpma.ejb.emvscriptrequest;

import javax.ejb.EJBObject;

/**
 * Remote interface for EMVScriptRequestManager.
 */
public interface EMVScriptRequestManager extends EJBObject, EMVScriptRequestManagerBusiness
{
}
