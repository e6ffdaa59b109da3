// Stand-in for the platform's NoPreferedStockReferenceAvailableException: the bureau has no stock reference for the product.
package com.evvalio.sdsextension.creationdestination;

public class NoPreferedStockReferenceAvailableException extends Exception
{
    /**
     * @param message what went wrong
     */
    public NoPreferedStockReferenceAvailableException(String message)
    {
        super(message);
    }
}
