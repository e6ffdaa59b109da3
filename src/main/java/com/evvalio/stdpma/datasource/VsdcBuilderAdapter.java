/*
 * Data source whose one inner data function, generateDataCardVsdcApplicationBuildData, fills its
 * o_o output fields from the matching i_i input fields when execute runs. Keys, certificate parts,
 * the SDS header, the currency and country codes and the card id are copied across as references.
 * The cardholder name, track 1 and track 2 go through ByteArrayUtilities.stringToByteArray. The
 * PAN is padded to an even length before conversion, and track 2 is also packed into a tag 0x57
 * record by convertTrack2Data. The track and PAN inputs must be set before execute, since calling
 * methods on a null String throws NullPointerException.
 */
package com.evvalio.stdpma.datasource;

import com.evvalio.pma.datasource.BasicDataSource;
import com.evvalio.pma.datasource.DataCollectionException;
import com.evvalio.pma.datasource.DataSourceConfigurationException;
import com.evvalio.securecrypto.generickeyvalue.SCIKey;
import com.evvalio.standardinfrastructure.utilities.ByteArrayUtilities;

import org.eclipse.persistence.sessions.UnitOfWork;

public class VsdcBuilderAdapter extends BasicDataSource 
{
	public VsdcBuilderAdapter(String dsname) throws DataSourceConfigurationException
	{
		super(dsname);
	}
	
	public class generateDataCardVsdcApplicationBuildData implements IDataFunction
	{
		public final static String version = "1.0.0";
		public final static String description = "Generate application data for DataCard vsdc product";
		
		public byte[] o_oCertificationAuthorityPublicKeyIndex;
		public byte[] i_iCertificationAuthorityPublicKeyIndex;
		public byte[] o_oIssuerPublicKeyCertificate;
		public byte[] i_iIssuerPublicKeyCertificate;
		public byte[] o_oIssuerPublicKeyExponent;
		public byte[] i_iIssuerPublicKeyExponent;
		public byte[] o_oIssuerPublicKeyRemainder;
		public byte[] i_iIssuerPublicKeyRemainder;
		public byte[] o_oSdsHeader;
		public byte[] i_iSdsHeader;
		public SCIKey o_oIssuerPinMasterKey;
		public SCIKey i_iIssuerPinMasterKey;
		public SCIKey o_oIssuerCryptogramMasterKey;
		public SCIKey i_iIssuerCryptogramMasterKey;
		public SCIKey o_oIssuerSecureMessagingMasterKey;
		public SCIKey i_iIssuerSecureMessagingMasterKey;
		public SCIKey o_oIssuerPrivateKey;
		public SCIKey i_iIssuerPrivateKey;
		public byte[] o_oCardHolderName;
		public String i_iCardHolderName;
		public byte[] o_oTrack1Data;
		public String i_iTrack1Data;
		public byte[] o_oTrack2Data;
		public String i_iTrack2Data;
		public byte[] o_oTrack2EquivalentData;
		public byte[] o_oApplicationCurrencyCode;
		public byte[] i_iApplicationCurrencyCode;
		public byte[] o_oIssuerCountryCode;
		public byte[] i_iIssuerCountryCode;
		public byte[] o_oPan;
		public String i_iPan;
		public String o_oCardId;
		public String i_iCardId;
		
		@Override
		public void execute(UnitOfWork uow) throws DataCollectionException 
		{
			o_oCertificationAuthorityPublicKeyIndex = i_iCertificationAuthorityPublicKeyIndex;
			o_oIssuerPublicKeyCertificate = i_iIssuerPublicKeyCertificate;
			o_oIssuerPublicKeyExponent = i_iIssuerPublicKeyExponent;
			o_oIssuerPublicKeyRemainder = i_iIssuerPublicKeyRemainder;
			o_oSdsHeader = i_iSdsHeader;
			o_oIssuerPinMasterKey = i_iIssuerPinMasterKey;
			o_oIssuerCryptogramMasterKey = i_iIssuerCryptogramMasterKey;
			o_oIssuerSecureMessagingMasterKey = i_iIssuerSecureMessagingMasterKey;
			o_oIssuerPrivateKey = i_iIssuerPrivateKey;
			o_oCardHolderName = ByteArrayUtilities.stringToByteArray(i_iCardHolderName);
			// Keeps the characters from index 41 up to, but not including, the last one, so the
			// input needs at least 42 characters or substring throws; a 50-character input yields
			// 8 characters.
			o_oTrack1Data = ByteArrayUtilities.stringToByteArray(i_iTrack1Data.substring(41, i_iTrack1Data.length() - 1));
			// Same trimming from index 25, so at least 26 characters are needed; a 40-character
			// input keeps indexes 25 to 38, which is 14 characters.
			o_oTrack2Data = ByteArrayUtilities.stringToByteArray(i_iTrack2Data.substring(25, i_iTrack2Data.length() - 1));
			// Passes the untrimmed i_iTrack2Data, because convertTrack2Data removes only one
			// character from each end itself.
			o_oTrack2EquivalentData = convertTrack2Data(i_iTrack2Data);
			o_oApplicationCurrencyCode = i_iApplicationCurrencyCode;
			o_oIssuerCountryCode = i_iIssuerCountryCode;
			// odd-length PAN gets padded before byte conversion
			if((i_iPan.length() / 2) * 2 != i_iPan.length())
			{
				// This changes the input field itself, so a later execute call sees an even length
				// and adds no further F; a 15-digit PAN becomes 16 characters ending in F.
				i_iPan += "F";
			}
			o_oPan = ByteArrayUtilities.byteify_nospaces(i_iPan);
			o_oCardId = i_iCardId;
		}
		
		// Builds tag 0x57 (Track 2 Equivalent Data): tag, length, then the nibble-packed track
		private byte[] convertTrack2Data(String track2Data)
		{
			// The '=' separator becomes the digit 'd' so that the whole string can be
			// nibble-packed.
			track2Data = track2Data.replace('=', 'd');
			// Drops the first and last characters; for example ";1234=5678?" is now "1234d5678".
			track2Data = track2Data.substring(1, track2Data.length() - 1);
			// Odd lengths get an 'f' so the digits fill whole bytes: "1234d5678" (9 characters)
			// becomes "1234d5678f" (10 characters).
			if((track2Data.length() % 2) != 0)
			{
				track2Data = track2Data.concat("f");
			}
			byte trackData[];
			// Two header bytes plus one byte per digit pair; the 10-digit example gives a 7-byte
			// array whose length byte is 5.
			byte track2[] = new byte[2 + (track2Data.length() / 2)];
			track2[0] = (byte)'W';
			track2[1] = (byte)(track2Data.length() / 2);
			trackData = ByteArrayUtilities.byteify_nospaces(track2Data);
			// The copy relies on byteify_nospaces returning exactly length/2 bytes, which fills
			// the space reserved after the two header bytes.
			System.arraycopy(trackData, 0, track2, 2, trackData.length);
			return track2;
		}
	}
}
