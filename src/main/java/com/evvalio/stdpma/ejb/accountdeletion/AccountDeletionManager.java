package com.evvalio.stdpma.ejb.accountdeletion;

import javax.ejb.EJBObject;

/**
 * Remote interface for AccountDeletionManager.
 */
public interface AccountDeletionManager extends EJBObject, AccountDeletionManagerBusiness
{
}
