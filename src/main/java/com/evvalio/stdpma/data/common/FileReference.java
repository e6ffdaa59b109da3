package com.evvalio.stdpma.data.common;

import java.io.Serializable;

/**
 * Information about a file received from a data source
 * 
 *
 */
public class FileReference implements Serializable {
	/**
	 * filename as received
	 */
	public String filename;
	/**
	 * Typically:
	 * for Issuance service: [request type], for example:
	 * <ul>
	 * <li>CreateRequest
	 * <li>ReplaceRequest
	 * <li>RenewRequest
	 * </ul>
	 * <br>.. or ..
	 * for status notifications from the bureau
	 * <ul>
	 * <li>CancellationNotification
	 * <li>FulfilmentNotification
	 * <li>ProductionNotification
	 * <li>UpdateNotification
	 * </ul>
	 * <br>.. or ..
	 * for status notifications from the FMC
	 * <ul>
	 * <li>UploadStatus
	 * </ul>
	 * <br>.. or ..
	 * for certificate revocation lists..
	 * <ul>
	 * <li>CRL
	 * </ul>
	 * <br>.. or..
	 * for account deletions
	 * <ul>
	 * <li>AccountDeletion
	 * </ul>
	 */
	public String filetype;

}
