package com.evvalio.stdpma.recordwriter;

import com.evvalio.pma.consignment.provision.FTPRecordFileDirectoryRecovery;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionPropertiesUtils;
import com.evvalio.standardinfrastructure.utilities.encryption.EncryptionUtils;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import java.io.FileOutputStream;
import java.sql.Timestamp;

import org.apache.log4j.Logger;

/**
 * Stores a card record or a reject record in a local file, and then sends that
 * file to the remote card record or reject directory.
 *
 * card record will have a filename with prefix <CardRecord_>, and extention .xml
 * reject record will have a filename with prefix <Reject_>, and the extension of
 * the reference, or .xml when it has none
 *
 * Uses <FTPRecordFileDirectoryRecovery.java>
 */
public class CardAndRejectRecordWriter {
	private static final Logger log = Logger.getLogger(CardAndRejectRecordWriter.class);
	private static String CARD_RECORD_PREFIX = "CardRecord_";
	private static String REJECT_RECORD_PREFIX = "Reject_";
	private String rejectRecordFileName = null;
	/**
	 * Shared by both send methods. It is cleared only after a successful send, so after an
	 * exception the next call reuses the same instance.
	 */
	private FTPRecordFileDirectoryRecovery ftpFileDirectory = null;

	/**
	 * Returns a new writer instance.
	 */
	public static CardAndRejectRecordWriter getInstance() {
		return new CardAndRejectRecordWriter();
	}

	/**
	 * Send a card record to the remote card record directory
	 * @param unique_id
	 * @param aRecord
	 * @param useEncryption
	 * @param keyAlias
	 */
	public void sendCardRecord(String unique_id, String aRecord, boolean useEncryption, String keyAlias) {
		try {
			if (ftpFileDirectory == null) {
				ftpFileDirectory = getFTPRecordFileDirectory();
			}
			String aFileName = getCardRecordFileName(unique_id);
			// The second argument is false for card records and true for rejects.
			ftpFileDirectory.setFileName(aFileName, false);
			// The record is written to the directory's local file before sendRecord is called.
			storeRecordIntoFile(aRecord, true, useEncryption, keyAlias);
			ftpFileDirectory.sendRecord();
			ftpFileDirectory = null;
		} catch (WorkflowException wf) {
			String message = wf.getMessage();
			// Errors are only logged and never rethrown, so callers cannot tell whether the send
			// succeeded.
			if (message.indexOf("Permission denied") >= 0) {
				log.error("Remote directory " + FTPRecordFileDirectoryRecovery.getRemoteCardRecordDirectory() + " is not accessible");
			} else {
				log.error("Workflow Exception in sending card record:" + wf.getMessage());
			}
		} catch (Exception x) {
			log.warn("Exception in sending Card Record", x);
		}
	}

    /**
     * Send a  reject record to the remote reject directory
     * @param unique_id
     * @param aRecord
     * @param useEncryption
     * @param keyAlias
     */
	public void sendReject(String unique_id, String aRecord, boolean useEncryption, String keyAlias) {
		log.trace("enter: sendReject(String unique_id, String aRecord)");
		try {
			if (ftpFileDirectory == null) {
				ftpFileDirectory = getFTPRecordFileDirectory();
			}
			String aFileName = getRejectRecordFileName(unique_id);
			ftpFileDirectory.setFileName(aFileName,true);
			storeRecordIntoFile(aRecord,false, useEncryption, keyAlias);
			ftpFileDirectory.sendRecord();
			ftpFileDirectory = null;
		} catch (WorkflowException wf) {
			String message = wf.getMessage();
			if (message.indexOf("Permission denied") >= 0) {
				log.error("Remote directory " + FTPRecordFileDirectoryRecovery.getRemoteRejectFileDirectory() + " is not accessible for writing");
			} else {
				log.error("WorkflowException in sending Rejects  " + wf.getMessage());
			}
		} catch (Exception x) {
			log.warn("Exception in sending Card Record", x);
		}
		log.trace("exit: sendReject(String unique_id, String aRecord)");
	}

	/**
	 * Holds the name built by the latest sendReject call. It is null before the first reject and
	 * empty if that reference was empty.
	 */
	public String getRejectRecordFileName() {
		return rejectRecordFileName;
	}

	/**
	 * Builds Card Record FileName, format used is CardRecord_<aReference>_<timestamp>.xml
	 * @param aReference
	 * @return the file name, or an empty string when the reference is empty
	 */
	private String getCardRecordFileName(String aReference) {
		String strFileName = "";
		if (aReference != null && !aReference.equals("")) {
			strFileName = CARD_RECORD_PREFIX + aReference + "_" + getTimeStamp() + ".xml";
		}
		return strFileName;
	}

	/**
	 * Builds Reject Record FileName, format used is Reject_<aReference>_<timestamp><extension>,
	 * where the extension is taken from the reference, or .xml when it has none
	 * @param aReference
	 * @return the file name, or an empty string when the reference is empty
	 */
	private String getRejectRecordFileName(String aReference) {
		String strFileName = "";
		if (aReference != null && !aReference.equals("")) {
			String extension;
			// The extension starts at the first dot, so "ref.csv" becomes
			// Reject_ref_<timestamp>.csv. A dot at index 0 does not count, so ".csv" gets ".xml"
			// appended.
			if (aReference.indexOf('.') > 0) {
				extension = aReference.substring(aReference.indexOf('.'), aReference.length());
				aReference = aReference.substring(0, aReference.indexOf('.'));
			} else {
				extension = ".xml";
			}
			strFileName = REJECT_RECORD_PREFIX + aReference + "_" + getTimeStamp() + extension;
		}
		this.rejectRecordFileName = strFileName;
		return rejectRecordFileName;
	}

	/**
	 * Returns null if construction fails. The error is only logged here, and the caller's generic
	 * handler catches the resulting failure.
	 */
	private static FTPRecordFileDirectoryRecovery getFTPRecordFileDirectory() {
		FTPRecordFileDirectoryRecovery ftpFileDirectory = null;
		try {
			ftpFileDirectory = new FTPRecordFileDirectoryRecovery();
		} catch (Exception e) {
			log.error("Exception in getting FTPFileRecordRecovery", e);
		}
		return ftpFileDirectory;
	}

	/**
	 * Writes the record, encrypted when requested, to the local card or reject record file
	 * @param aRecord
	 * @param bIsCardRecord
	 * @param useEncryption
	 * @param keyAlias
	 */
	private void storeRecordIntoFile(String aRecord, boolean bIsCardRecord,
									 boolean useEncryption, String keyAlias) {
		try {
			if (ftpFileDirectory != null) {
				String localRecordFileName;
				if (bIsCardRecord) {
					localRecordFileName = ftpFileDirectory.getLocalCardRecordFilename();
				} else {
					localRecordFileName = ftpFileDirectory.getLocalRejectRecordFilename();
				}
				// If no local name is available, nothing is written, but the caller still calls
				// sendRecord.
				if (localRecordFileName != null && !localRecordFileName.equals("")) {
					// The same configured encoding is used to turn the record into bytes and for
					// encryption.
					byte[] data = aRecord.getBytes(EncryptionPropertiesUtils.getEncoding());
					if (useEncryption) {
						data = EncryptionUtils.encrypt(data, keyAlias, EncryptionPropertiesUtils.getEncoding());
					}
					// Opening the stream truncates any existing file of that name.
					FileOutputStream fos = new FileOutputStream(localRecordFileName);
					try {
						fos.write(data);
					} finally {
						fos.close();
					}
				}
			}
		} catch (Exception e) {
			log.error("Exception in writing record in to a file", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * returns the current timestamp with ' ' replaced by '_' and ':' by '.'
	 * @return the timestamp, or an empty string on failure
	 */
	private String getTimeStamp() {
		String timeStamp = "";
		try {
			// Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.f". Spaces become '_' and colons
			// become '.' so the value can be part of a file name.
			timeStamp = "" + new Timestamp(System.currentTimeMillis());
			timeStamp = timeStamp.replace(' ', '_').replace(':', '.');
		} catch (Exception e) {
			log.error("Exception in getting timestamp", e);
		}
		return timeStamp;
	}
}
