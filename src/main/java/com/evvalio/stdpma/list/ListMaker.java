/*
 * Shared helpers for list-making subclasses. They page SoftCard records of one scope out of the
 * database, sign data with a CA key held by the secure crypto engine, and write the resulting
 * bytes to a local file or an FTP server. A unit of work comes from getNewUnitOfWork and goes back
 * through releaseUnitOfWork, which discards its changes. FTP settings and the outgoing directory
 * come from system properties. Every failure is logged and rethrown as stdpmaPmaException with
 * codes -1, -1.
 */
package com.evvalio.stdpma.list;

import com.oroinc.net.ftp.FTPConnectionClosedException;
import com.evvalio.pma.card.SoftCard;
import com.evvalio.stdpma.utilities.FTPFramework;
import com.evvalio.securecrypto.PadMode;
import com.evvalio.securecrypto.SecureCryptoException;
import com.evvalio.securecrypto.generickeyvalue.SCIHashParams;
import com.evvalio.standardinfrastructure.configbeans.BlobSecurityDataBean;
import com.evvalio.standardinfrastructure.configbeans.IllegalConstructionException;
import com.evvalio.standardinfrastructure.database.QueryUtils;
import com.evvalio.standardinfrastructure.database.SessionManagerNonTx;
import com.evvalio.standardinfrastructure.multiissuer.Scope;
import com.evvalio.standardinfrastructure.security.AffinaSCI;
import com.evvalio.standardinfrastructure.security.MIEncryptedKey;
import com.evvalio.standardinfrastructure.security.SecurityDataSet;
import com.evvalio.standardinfrastructure.utilities.AffinaSCILocator;
import com.evvalio.standardinfrastructure.utilities.ByteArrayUtilities;
import com.evvalio.standardinfrastructure.utilities.ParkWorkflowException;
import com.evvalio.standardinfrastructure.utilities.SCILocatorException;
import com.evvalio.stdpma.ejb.common.stdpmaPmaException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.eclipse.persistence.expressions.Expression;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * General utility class for use by all the ListMakers; useful code to fetch soft 
 * cards out of the database and write them to file.
 */
abstract public class ListMaker {	
	private static final Logger logger = Logger.getLogger( ListMaker.class );

	// LInternal contants
	private static final String METHOD_PROPERTY_NAME="NoConsignmentFTP";
	private static final String FTP_SERVER_NAME_PROPERTY="FTPServerName";
	private static final String FTP_USER_NAME_PROPERTY="FTPUserName";
	private static final String FTP_USER_PASSWORD_PROPERTY="FTPUserPassword";
	private static final String FTP_OUTGOING_DIRECTORY_PROPERTY="FTPOutgoingDirectory";
	private static final String CURRENT_DIRECTORY=".";
	
    /**
     * Read once when the class loads, so a later change to the system property has no effect; the
     * default "." leaves uploads in the FTP session's current directory.
     */
    private static String  ftpOutgoingDirectory =  
        System.getProperty(FTP_OUTGOING_DIRECTORY_PROPERTY, 
            CURRENT_DIRECTORY);

	// Constants
    // FIXME: This should come from a bean.  Un-hard code
	protected static final byte[] certHeader=ByteArrayUtilities.byteify("02000000312E322E3834302E3131333534392E312E312E344F553D43412C444E3D4946532C444E3D636F6D004347412D5452414E00000000000000000000000000000000000000000000000000000000000000000000");
	protected static final byte[]crlExtension={0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00};
	
	/**
	 * Page size for locateSoftCards.
	 */
	protected static final int MAX_BLOCK=250;
	
	
	/**
	 * Returns one page of SoftCard objects whose area belongs to the given scope, starting at
	 * offset recNum; an empty Vector is logged as the end of the list. Logging looks only at the
	 * first card of the page.
	 */
	protected static Vector locateSoftCards(UnitOfWork uow, Scope scope, int recNum) {
		ExpressionBuilder builder = new ExpressionBuilder();
		Expression e1 = builder.get("area").get("scope").equal(scope);
		// The row bounds are recNum and recNum+MAX_BLOCK, so recNum 500 asks for rows 500 to 750.
		Vector<SoftCard> cards=QueryUtils.readSelectedObjects(uow,SoftCard.class,e1,recNum,recNum+MAX_BLOCK);
		String msg="Found "+cards.size()+" Cards";
		logger.trace(msg);
		SoftCard card;
		if (cards.size()>0) {
			card = cards.elementAt(0);
		    if (card.getCardId() != null)
		    	 logger.trace("Card Id: "+card.getCardId());
		    else
		    	logger.trace("Card Id not set");
		}
		else 
			logger.trace("Got to end ");
		return cards;
	}

	protected UnitOfWork getNewUnitOfWork() {
		return SessionManagerNonTx.getUnitOfWork();
	}
	
	/**
	 * Reverts uncommitted changes before releasing, so nothing done in the unit of work is
	 * written. The SessionManagerNonTx session is released even when uow is null. Returning null
	 * lets a caller clear its reference in one step: uow = releaseUnitOfWork(uow).
	 */
	protected UnitOfWork releaseUnitOfWork(UnitOfWork uow) {
		if (uow!=null) {
			uow.revertAndResume();
			uow.release();
		}
		SessionManagerNonTx.release();
		return null;
	}
	
	/**
	 * Builds an FTPFramework from the FTPServerName, FTPUserName and FTPUserPassword system
	 * properties, each defaulting to an empty string. Any exception during construction is wrapped
	 * in stdpmaPmaException. The caller must still call connect before using it.
	 */
	protected FTPFramework getFTPConnection() throws stdpmaPmaException {

		logger.trace("Enter getFTPConnection()");
		String serverName;
		String userName;
		String userPassword;
		FTPFramework ftpFrameWork = null;
		try {
			serverName = System.getProperty(FTP_SERVER_NAME_PROPERTY,"");
			userName = System.getProperty(FTP_USER_NAME_PROPERTY,"");
			userPassword = System.getProperty(FTP_USER_PASSWORD_PROPERTY,"");

			logger.debug("Server Name: "+serverName);
			logger.debug("userName: "+userName);
			logger.debug("userPassword: ****");
			ftpFrameWork = new FTPFramework(serverName, userName, userPassword);
			logger.trace("Is connected: " + ftpFrameWork.isConnected());
		} catch (Exception x) {
			String msg = "Exception in getting FTP connection: " + x.getMessage();
			logger.error(msg, x);
			throw new stdpmaPmaException(-1, -1, msg);
		}
		return ftpFrameWork;
	}
	
	/**
	 * Tries to transfer a file via FTP
	 */
	protected void transferFile(String fileName, byte[] bytes)
			throws stdpmaPmaException {
		String msg;
		// A failure to build the connection propagates as the stdpmaPmaException from
		// getFTPConnection.
		FTPFramework ftp = getFTPConnection();
		try {
			ftp.connect();
			try {
				logger.debug("ftpOutgoingDirectory " + ftpOutgoingDirectory);
				// Changing directory first makes fileName relative to the outgoing directory.
				ftp.changeDirectory(ftpOutgoingDirectory);
				InputStream localFile = new ByteArrayInputStream(bytes);
				// A false result from putFile is only logged, not thrown, so this method still
				// returns normally.
				if (!ftp.putFile(fileName, localFile, true)) {
					logger.error("Failed to write file");
				}
				localFile.close();
			} finally {
				// Runs in finally so the session is closed even when the directory change or the
				// upload throws.
				ftp.disconnect();
			}
		} catch (FTPConnectionClosedException x) {
			msg = "Problem writing file: " + x.getMessage();
			logger.error(msg, x);
			throw new stdpmaPmaException(-1, -1, msg);
		} catch (IOException x) {
			msg = "Problem writing file: " + x.getMessage();
			logger.error(msg, x);
			throw new stdpmaPmaException(-1, -1, msg);
		}

	}
	
	/**
	 * Tries to write a file to a file system
	 */
	protected void writeFile(String fileNameAndPath, byte[] bytes)
			throws stdpmaPmaException {
		// FileOutputStream creates the file or truncates an existing one. The parent directory
		// must already exist; makeSubDirectory can create it.
		logger.debug("fileNameAndPath: " + fileNameAndPath);
		FileOutputStream fos;
		String msg;
		try {
			fos = new FileOutputStream(fileNameAndPath);
			try {
				fos.write(bytes);
			} finally {
				// Closes the stream even when the write throws.
				fos.close();
			}
		} catch (FileNotFoundException x) {
			msg = "FileNotFoundException : " + x.getMessage();
			logger.error(msg, x);
			throw new stdpmaPmaException(-1, -1, msg);
		} catch (IOException x) {
			msg = x.getMessage();
			logger.error(msg, x);
			throw new stdpmaPmaException(-1, -1, msg);
		}
	}
	/**
	 * Loads the CA certificate from the "DataItem" entry of the named security data set in this
	 * scope. The set name defaults to "S9 Certificates" when it is null or empty. The stored value
	 * is a hex string, which is converted to bytes.
	 */
	protected static byte[] getCACertificate(UnitOfWork uow, 
	    Scope scope, String securityDataSet) throws stdpmaPmaException{
		logger.trace("enter: getCACertificate(UnitOfWork uow, Scope scope, String securityDataSet) ... securityDataSet=" + securityDataSet);
		byte [] caCert;
        
		if (securityDataSet == null || securityDataSet.length()==0 ) { 
			logger.trace("Security Data Set not supplied.  Using 'S9 Certificates' as default");
            securityDataSet = "S9 Certificates";
        }
		
		SecurityDataSet certs = SecurityDataSet.locate(uow, scope, securityDataSet);
        BlobSecurityDataBean cert;
		
        try {
            // Only IllegalConstructionException from building the bean is mapped to
            // stdpmaPmaException. The cast expects the entry to be a BlobSecurityDataBean.
            cert = (BlobSecurityDataBean) certs.getSecurityData("DataItem").constructConfigBean();		
		    caCert = ByteArrayUtilities.byteify_nospaces(cert.getValue());
		}catch (IllegalConstructionException x) {
			String msg="Failed to get CA Certificate: "+x.getMessage();
			logger.error(msg,x);
			throw new stdpmaPmaException(-1,-1,msg);
		}
		if (logger.isDebugEnabled()) logger.debug("CACertificate: " +ByteArrayUtilities.stringify_nospaces(caCert));
		logger.trace("exit: getCACertificate(UnitOfWork uow, Scope scope, String securityDataSet)");
		return caCert;
	}
	
	/**
	 * Forms a signature over some arbitrary byteString
	 */
	protected byte [] getSignature(UnitOfWork uow, byte [] dataToHash, Scope scope, String caPrivateKeyRef) throws stdpmaPmaException {
		// Signs the MD5 digest of dataToHash with the CA private key named by caPrivateKeyRef,
		// which defaults to "S9CAPrivateKey". The digest is framed by fixed leading and trailing
		// byte strings. That whole block goes to the crypto engine with no hashing and no padding,
		// so the block built here is exactly what gets signed.
		byte [] md5hash;
		logger.trace("Enter getSignature(..)");
		
		if (caPrivateKeyRef == null || caPrivateKeyRef.length()==0 ) { 
			logger.trace("CA Private Key Ref not supplied.  Using 'S9CAPrivateKey' as default");
			caPrivateKeyRef="S9CAPrivateKey";
		}
		
		byte [] plainText;
		try{
			MessageDigest md=MessageDigest.getInstance("MD5");
			md.update(dataToHash,0,dataToHash.length);
			md5hash=md.digest();
			// FIXME: These paddings should form the basis of a constant somewhere
			byte [] lPadding=ByteArrayUtilities.byteify_nospaces("0001FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF003020300C06082A864886F70D020505000410");
		    byte [] rPadding=ByteArrayUtilities.byteify_nospaces("00000000");
			byte [] dataToSign;			
			// Concatenation order matters: lPadding, then the 16-byte MD5 digest, then rPadding.
			dataToSign = ByteArrayUtilities.addByteArrays(lPadding, md5hash);
			plainText = ByteArrayUtilities.addByteArrays(dataToSign, rPadding);
			logger.trace(ByteArrayUtilities.stringify_nospaces(plainText));
		} catch (NoSuchAlgorithmException x) {
			String msg=x.getMessage();
			logger.error("Crypto error",x);
			throw new stdpmaPmaException(-1,-1,msg);
		}
        logger.trace("Extract Private Key");
		MIEncryptedKey protectedKey=MIEncryptedKey.locate(uow,scope,caPrivateKeyRef);
		// A missing key is reported before the crypto engine is contacted.
		if (protectedKey==null){
            String msg="Failed to get key to form signature";
            logger.error(msg);
			throw new stdpmaPmaException(-1,-1,msg);
		}
		try {
            AffinaSCI ssc = AffinaSCILocator.locate();
            // NO_HASH and NoPadding make the engine sign plainText as given, because hashing and
            // framing were already done above.
            byte[] signature=ssc.signMessage(plainText, 
                SCIHashParams.NO_HASH, PadMode.NoPadding, protectedKey);
            logger.debug("Sig: "+ByteArrayUtilities.stringify_nospaces(signature));
			return signature;
        } catch (SecureCryptoException x) {
			String msg="Failed to form signature : "+x.toString();
			logger.error(msg,x);
			throw new stdpmaPmaException(-1,-1,msg);
        } catch (SCILocatorException x) {
			String msg="Failed to bind to secure crypto engine : "+x.toString();
			logger.error(msg,x);
			throw new stdpmaPmaException(-1,-1,msg);
		} catch (ParkWorkflowException x) {
			String msg="Failed to form signature : "+x.toString();
			logger.error(msg,x);
			throw new stdpmaPmaException(-1,-1,msg);
		}
	}
	
	/**
	 * Creates outputDirectory and any missing parents. If mkdirs fails but the directory exists by
	 * the time of the recheck, for example because it was created concurrently, this counts as
	 * success. Only a directory that still does not exist raises stdpmaPmaException.
	 */
	protected void makeSubDirectory(String outputDirectory) throws stdpmaPmaException  {
  	  	File outDir= new File(outputDirectory);
  	    if (!outDir.exists()) {
  	        if (!outDir.mkdirs()) { // Check that dir wasn't made concurrently
  	              if (!outDir.exists()) { 
  	            	  String msg="Did not make sub-directory";
                      logger.error(msg);
  	                  throw new stdpmaPmaException(-1,-1,"Cannot create directory " + outDir);
  	        }
  	      }
  	    }	
	}
}
