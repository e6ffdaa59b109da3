package com.evvalio.stdpma.data.introduced;

import com.evvalio.stdpma.data.issuer.FileInformation;
import com.evvalio.stdpma.data.query.UserType;

import java.io.Serializable;

/**
 * Information specific to an card imported by template
 *
 */
public class ImportInformation implements Serializable {

	/** Information contained in the filename **/
	private FileInformation fileinformation;
	/** The user performing the Import **/
	private UserType user;

	/**
	 * @param fileinformation
	 * @param user
	 */
	public ImportInformation(FileInformation fileinformation, UserType user) {
		// Both values are stored as passed. With no setters, they cannot be replaced after
		// construction.
		this.fileinformation = fileinformation;
		this.user = user;
	}

	/**
	 * Get the information contained in the filename
	 * 
	 * @return FileInformation
	 */
	public FileInformation getFileInformation() {
		return fileinformation;
	}

	/**
	 * Get user {@link com.evvalio.stdpma.data.query.AbstractQueryClient
	 * authenticated} to perform the card creation request, not <i>null</i>
	 * 
	 * @return User
	 */
	public UserType getUser() {
		return user;
	}

}
