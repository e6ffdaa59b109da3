package com.evvalio.stdpma.data.accountdeletion;

import com.evvalio.stdpma.data.issuer.DataContext;
import com.evvalio.stdpma.data.issuer.FileInformation;
import com.evvalio.stdpma.data.query.UserType;

import java.io.Serializable;

/**
 * Holds the information contained in the {@link AccountDeletionFile filename}, as well as 
 * supplementary information obtained during processing.
 * <p> 
 * The following information is obtained {@link AccountDeletionFile from the filename}, {@link #getFileInformation()}:
 * <blockquote><pre>
 * instance			optional unique identifier
 * creationdate		creation date of the file
 * </pre></blockquote>
 * <p>
 * Information about the {@link #getUser() authenticated user} is provided, including:
 * <blockquote><pre>
 * role scope	
 * role id			role
 * user scope		organisation the user belongs to
 * user id			id of the user
 * </pre></blockquote>
 * <p>
 * Information about the {@link #getDataContext() data context} is provided, including:
 * <blockquote><pre>
 * scope			
 * id
 * </pre></blockquote>
 * <p>
 * Maximmum number to be deleted and total number in the file.
 * Also specifies the {@link #getTrackingReference() reference} and seection block to be deleted, {@link #getToBeDeleted()}
 */
public class AccountDeletionInformation implements Serializable {

	/** Information contained in the filename **/
	private FileInformation fileinformation;
	/** The user performing the account deletion Request **/
	private UserType user;
	/** The data context (issuing scope) **/
	private DataContext dataContext;
	/** Max output count for the request **/
	private int maxOutputCount;
	/** Total deletion requests in the file **/
	private int deletionRequestCount;
	/** Archive or live card requests **/
	private boolean archive;
	/** unique id within the file **/
	private String trackingReference;
	/** selection info from the file **/
	private AccountToBeDeleted toBeDeleted;

	/**
	 * Creates a file information 
	 * @param fileinformation from AccountDeletionFile filename
	 * @param user {@link com.evvalio.stdpma.data.query.AbstractQueryClient authenticated} to perform the account deletion rule
	 * @param maxOutputCount 
	 * @param requestCount total deletion requests in the file
	 */
	public AccountDeletionInformation(FileInformation fileinformation,
			UserType user, int maxOutputCount, int requestCount) {
		// Leaves dataContext, trackingReference and toBeDeleted null and archive false, so callers
		// of those getters must handle the defaults when this constructor is used.
		this.fileinformation = fileinformation;
		this.user = user;
		this.maxOutputCount = maxOutputCount;
		this.deletionRequestCount = requestCount;
	}

	/**
	 * @param fileinformation
	 * @param user
	 * @param dataContext
	 * @param maxOutputCount
	 * @param requestCount
	 * @param archive
	 * @param trackingReference
	 */
	public AccountDeletionInformation(FileInformation fileinformation,
			UserType user, DataContext dataContext, int maxOutputCount,
			int requestCount, boolean archive, String trackingReference) {
		// Sets everything except the selection block, so getToBeDeleted() returns null for objects
		// built here.
		this.fileinformation = fileinformation;
		this.user = user;
		this.dataContext = dataContext;
		this.maxOutputCount = maxOutputCount;
		this.deletionRequestCount = requestCount;
		this.archive = archive;
		this.trackingReference = trackingReference;
	}

	/**
	 * Creates a file information including the selection block to be deleted
	 * @param fileinformation
	 * @param user
	 * @param dataContext
	 * @param maxOutputCount
	 * @param requestCount
	 * @param archive
	 * @param trackingReference
	 * @param toBeDeleted selection block from the file
	 */
	public AccountDeletionInformation(FileInformation fileinformation,
			UserType user, DataContext dataContext, int maxOutputCount,
			int requestCount, boolean archive, String trackingReference,
			AccountToBeDeleted toBeDeleted) {
		// The only constructor that sets toBeDeleted. Every value is stored as passed, with no
		// null or range checks.
		this.fileinformation = fileinformation;
		this.user = user;
		this.dataContext = dataContext;
		this.maxOutputCount = maxOutputCount;
		this.deletionRequestCount = requestCount;
		this.archive = archive;
		this.trackingReference = trackingReference;
		this.toBeDeleted = toBeDeleted;
	}

	/**
	 * Get the information contained in the filename
	 * @return FileInformation
	 */
	public FileInformation getFileInformation() {
		return fileinformation;
	}

	/**
	 * Get user {@link com.evvalio.stdpma.data.query.AbstractQueryClient authenticated} to perform the account deletion request, not <i>null</i>
	 * @return User
	 */
	public UserType getUser() {
		return user;
	}

	/**
	 * Get the maxOutputCount applicable to this file
	 * @return
	 */
	public int getMaxOutputCount() {
		return maxOutputCount;
	}

	/**
	 * GEt the request count from the file
	 * @return
	 */
	public int getDeletionRequestCount() {
		return deletionRequestCount;
	}

	/**
	 * Get the data context supplied in the file
	 * @return
	 */
	public DataContext getDataContext() {
		// Null when the object was built with the four-argument constructor.
		return dataContext;
	}

	/**
	 * Is this an archive file - or live
	 * @return
	 */
	public boolean isArchive() {
		return archive;
	}

	/**
	 * Get teh unique id supplied 
	 * @return
	 */
	public String getTrackingReference() {
		// Null when the object was built with the four-argument constructor.
		return trackingReference;
	}

	/**
	 * Get the Selection block from the file
	 * @return
	 */
	public AccountToBeDeleted getToBeDeleted() {
		// Null unless the eight-argument constructor was used.
		return toBeDeleted;
	}

	/**
	 * Number of deletion requests
	 * @param deletionRequestCount the deletionRequestCount to set
	 */
	public void setDeletionRequestCount(int deletionRequestCount) {
		// The request count is the only value that can change after construction. Every other
		// field is fixed once set.
		this.deletionRequestCount = deletionRequestCount;
	}


}
