package com.evvalio.stdpma.data.issuer;

import com.evvalio.standardinfrastructure.utilities.ByteArrayUtilities;

import org.apache.log4j.Logger;

/*
 * Device Information contains information that is used by the Bureau to select the correct KMx keys configured
 * in its Host Security Module (HSM).
 *
 * The HSM has 20 byte structures for holding KMx, PTO, and other keys used in the MAC operations required for management
 * of the ATM estate. Each structure has unique identifiers associated with it. Flags exist in the datafile for
 * each camera ID that is used in the electronic registration data, KA7.
 */

public class Device {

	private static Logger logger = Logger.getLogger(Device.class);
	private byte samType;
	/**
	 * getDeviceBytes() has room for 8 chip id bytes, at positions 1 to 8.
	 */
	private byte[] chipID;

	private byte [] deviceID;
	private byte [] certSN;
	private byte [] ptoId;

	public Device(String cardID) {
		this.chipID = ByteArrayUtilities.byteify_nospaces(cardID);
	}
	public byte getSamType() {
		return samType;
	}
	public void setSamType(byte samType) {
		this.samType=samType;
	}
	public byte[] getChipID() {
		return chipID;
	}
	public void setChipID(byte [] data) {
		this.chipID=data;
	}
	public byte getDeviceType() {
		// deviceID must be set before this, or a NullPointerException is thrown.
		return deviceID[0];
	}
	public void setDeviceType(byte data) {
		// Writes into the existing array, so setDeviceID must be called first.
		this.deviceID[0]=data;
	}
	public byte [] getDeviceID() {
		return deviceID;
	}
	public void setDeviceID(byte [] data) {
		this.deviceID=data;
	}
	public byte[] getCertSN() {
		return certSN;
	}
	public void setCertSN(byte [] certSN) {
		this.certSN=certSN;
	}
	public byte[] getPtoId() {
		return ptoId;
	}
	public void setPtoId(byte [] data) {
		this.ptoId=data;
	}

	/**
	 * Layout: SAM type (1), chip id (8), device id (3), cert serial number (4), PTO id byte-swapped (2)
	 */
	public byte[] getDeviceBytes(){
		logger.trace("getDeviceBytes()");
		// Size is 19, but the layout fills only positions 0 to 17, so index 18 is never written
		// and stays 0.
		byte[] deviceBytes = new byte[ 19 ];
		deviceBytes[0] = samType;
		if (chipID.length > 8) {
			// A 9-byte chip id loses its first byte so that the remaining 8 fill positions 1 to 8.
			System.arraycopy( chipID, 1, deviceBytes, 1, chipID.length-1 );
		} else {
			// A chip id shorter than 8 bytes leaves the rest of positions 1 to 8 at 0.
			System.arraycopy( chipID, 0, deviceBytes, 1, chipID.length );
		}
		// deviceID needs at least 3 bytes and certSN at least 4, otherwise arraycopy throws.
		System.arraycopy( deviceID, 0, deviceBytes, 9, 3);
		System.arraycopy( certSN, 0, deviceBytes, 12, 4);

		// The two PTO bytes are swapped, so {0x12, 0x34} is written as 0x34 then 0x12. ptoId needs
		// at least 2 bytes.
		deviceBytes[16] = ptoId[1];
		deviceBytes[17] = ptoId[0];
		
		return deviceBytes;
	}

	public String getPto() {
		return ByteArrayUtilities.stringify_nospaces(ptoId);
	}

}
