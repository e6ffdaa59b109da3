package com.evvalio.stdpma.data.issuer;

import com.evvalio.standardinfrastructure.utilities.ByteArrayUtilities;

import org.apache.log4j.Logger;

/*
 * Certificate Revocation List contains information about the common CRL data and associated extensions.
 * Public Key Infrastructure ensures that a cardholder’s smartcard (KM0AR/AS),
 * belongs to a valid banking relationship and permits that card to be accepted in an ATM. 
 *    
 * The required cryptographic processing to support this, such as Certification Authority (CA) Public Key
 * certificate verification and RSA signature decipherment, is carried out by both the ATM Supervisory System (ATMSS)
 * and the smartcard.
 * 
 * Certificate Revocation information for the CA is stored in released Certificate Revocation Lists (CRLs)
 * These are received from a CA via an AKM, however, interpretation of the received CRL is carried out by the ATMSS.
 *
 * The following describes how the ATMSS identifies certificates which have been revoked and need to be reported.
 *
 * Certificate in CRL----------Certificate in Smartcard----------Outcome--------Report?----Reason in Report
 * 
 * KM0:Revoked---------------KM0:Revoked-------------------------Reject---------Yes---------KA1:KA3:KA4:KA5
 * KM0:NotRevoked------------KM0:Revoked-------------------------Decline--------No----------N/A
 * KM0-Revoked---------------KM0:NotRevoked----------------------Decline--------Yes---------KA2
 * KM0:NotRevoked------------KM0:NotRevoked----------------------Proceed--------No----------N/A
 * KM01R-NotRevoked----------KA0:NotRevoked----------------------Proceed--------No----------N/A
 * KM01R-Revoked-------------KA0:Revoked-------------------------Reject---------Yes---------KA1
 * KM0:Revoked---------------KM01R-NotRevoked&KM0:NotRevoked-----Proceed--------Yes---------KA6
 * KM0:NotRevoked------------KM01R-NotRevoked&KM0:Revoked--------Decline--------No----------N/A
 * KM0:NotRevoked------------KM01R-Revoked------------------------Decline--------No----------N/A
 *
 *  Key for Reason in Report
 *  KA0	Not Reported
 *  KA1	Higher level KM01R CA certificate from the smartcard is on the CRL. i.e. The data entry containing the 4
 *  byte serial number in the CRL matches the 4 byte corresponding serial number in the KM01R data entry in the
 *  smartcard.
 *  KA2	Lower level KM0 CA certificate on the AP smartcard is on the CRL. i.e. The data entry containing the 4
 *  byte serial number in the CRL matches the 4 byte corresponding serial number in the KM0 data entry in the
 *  smartcard.
 * KA3	Lower level KM0 CA certificate was not found on the Smartcard, but a matching certificate on the CRL has
 *  revoked the higher level KM01R CA certificate.
 * KA4	The public key belonging to the cardholder (from the smartcard) was not decrypted with the public key
 *  supplied.
 *  There is no way that the ATMSS can independently verify whether the revoked hole is the result of
 *  • A key attack on the original RSA cipher.
 *  • A digital signature software interface primitive attack on the CRL.
 * KA5	The public key belonging to the cardholder (from the smartcard) has been deciphered but cannot be read into
 *  a recognisable structure
 * KA6	Lower level KM0 CA certificate is on the CRL, and the higher level KM01R CA certificate is time expired
 */

public class CRLRecord {
	private static Logger logger = Logger.getLogger(CRLRecord.class);

	/**
	 * getRecordBytes() copies exactly 4 bytes of this. A shorter array throws
	 * IndexOutOfBoundsException, and bytes past the fourth are dropped.
	 */
	private byte [] certSN;	// 4 bytes (8 HEX characters);
	// Always 20 bytes of extra information
	private static final byte [] crlExtension = {0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,
													   0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00};
	/**
	 * Any constructor call replaces this initial 15-byte array with the bytes of crlDate.
	 */
	private byte [] revocationDate = new byte[15];

	public CRLRecord(String crlDate) {
		// getBytes() uses the platform default charset, so the result must come to at least 15
		// bytes. A null date throws NullPointerException.
		revocationDate = crlDate.getBytes();
	}
	public void setSerialNumber(String serialNumber){
		// Per the field note, 8 hex characters yield the 4 bytes the record needs.
		this.certSN = ByteArrayUtilities.byteify_nospaces(serialNumber);
	}
	public void setSerialNumber(byte[] serialNumber){
		// The array reference is stored, not copied, so later changes made by the caller show up
		// in the record.
		this.certSN = serialNumber;
	}
	public byte[] getSerialNumber() {
		return certSN;
	}
	public void setRevocationDate(byte[] date ){
		this.revocationDate= date;
	}

	/**
	 * Record layout: serial number (4), revocation date (15), extension (20)
	 */
	public byte[] getRecordBytes(){
		logger.trace("getRecordBytes()");
		// Size is 4 + 15 + 20 = 39. A serial number must be set first, otherwise arraycopy gets
		// null and throws NullPointerException.
		byte[] recordBytes = new byte[39];
		logger.debug("CertSN "+ByteArrayUtilities.stringify_nospaces(certSN));
		System.arraycopy( certSN, 0, recordBytes, 0, 4 );
		logger.debug("revocationDate "+ByteArrayUtilities.stringify_nospaces(revocationDate));
		// Only the first 15 date bytes are used. A longer date is truncated silently and a shorter
		// one throws.
		System.arraycopy( revocationDate, 0, recordBytes, 4, 15 );
		logger.debug("crlExtension "+ByteArrayUtilities.stringify_nospaces(crlExtension));
		System.arraycopy( crlExtension, 0, recordBytes, 19, 20 );
		return recordBytes;
	}
}
