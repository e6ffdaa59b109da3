// Stand-in for the platform's EncryptionPropertiesUtils: whether each kind of outbound file is encrypted, with which key alias, and the text encoding (read from the settings; encryption is off unless set).
package com.evvalio.standardinfrastructure.utilities.encryption;

import com.evvalio.standardinfrastructure.ejb.utils.BeanProperty;

import javax.ejb.CreateException;

import org.apache.log4j.Logger;

/**
 * Each option is the setting of the method's name without its is/get prefix, e.g.
 * IntroduceCardOutboundFilesRejectFileUseEncryption (true/false, false when unset) and
 * IntroduceCardOutboundFilesRejectFileKeyAlias (null when unset). The encoding is the setting
 * EncodingType, UTF-8 when unset. Encryption itself passes data through unchanged here (see
 * EncryptionUtils).
 */
public class EncryptionPropertiesUtils
{
    private static final Logger logger = Logger.getLogger(EncryptionPropertiesUtils.class);

    /** The character encoding of the text that is encrypted: EncodingType, else UTF-8. */
    public static String getEncoding()
    {
        return (String) BeanProperty.getObject("EncodingType", "UTF-8");
    }

    /** Whether New Card card records are encrypted. */
    public static boolean isNewCardOutboundFilesCardRecordUseEncryption()
    {
        return flag("NewCardOutboundFilesCardRecordUseEncryption");
    }

    /** The key alias for New Card card records. */
    public static String getNewCardOutboundFilesCardRecordKeyAlias()
    {
        return (String) BeanProperty.getObject("NewCardOutboundFilesCardRecordKeyAlias", null);
    }

    /** Whether New Card reject records are encrypted. */
    public static boolean isNewCardOutboundFilesRejectRecordUseEncryption()
    {
        return flag("NewCardOutboundFilesRejectRecordUseEncryption");
    }

    /** The key alias for New Card reject records. */
    public static String getNewCardOutboundFilesRejectRecordKeyAlias()
    {
        return (String) BeanProperty.getObject("NewCardOutboundFilesRejectRecordKeyAlias", null);
    }

    /** Whether New Card reject files are encrypted. */
    public static boolean isNewCardOutboundFilesRejectFileUseEncryption()
    {
        return flag("NewCardOutboundFilesRejectFileUseEncryption");
    }

    /** The key alias for New Card reject files. */
    public static String getNewCardOutboundFilesRejectFileKeyAlias()
    {
        return (String) BeanProperty.getObject("NewCardOutboundFilesRejectFileKeyAlias", null);
    }

    /** Whether Introduced Card reject files are encrypted. */
    public static boolean isIntroduceCardOutboundFilesRejectFileUseEncryption()
    {
        return flag("IntroduceCardOutboundFilesRejectFileUseEncryption");
    }

    /** The key alias for Introduced Card reject files. */
    public static String getIntroduceCardOutboundFilesRejectFileKeyAlias()
    {
        return (String) BeanProperty.getObject("IntroduceCardOutboundFilesRejectFileKeyAlias", null);
    }

    /** Whether Account Deletion reject files are encrypted. */
    public static boolean isAccountDeletionOutboundFilesRejectFileUseEncryption()
    {
        return flag("AccountDeletionOutboundFilesRejectFileUseEncryption");
    }

    /** The key alias for Account Deletion reject files. */
    public static String getAccountDeletionOutboundFilesRejectFileKeyAlias()
    {
        return (String) BeanProperty.getObject("AccountDeletionOutboundFilesRejectFileKeyAlias", null);
    }

    /** Whether Account Deletion result files are encrypted. */
    public static boolean isAccountDeletionOutboundFilesReportUseEncryption()
    {
        return flag("AccountDeletionOutboundFilesReportUseEncryption");
    }

    /** The key alias for Account Deletion result files. */
    public static String getAccountDeletionOutboundFilesReportKeyAlias()
    {
        return (String) BeanProperty.getObject("AccountDeletionOutboundFilesReportKeyAlias", null);
    }

    private static boolean flag(String name)
    {
        try
        {
            return BeanProperty.getBoolean(name, Boolean.FALSE).booleanValue();
        }
        catch (CreateException e)
        {
            logger.warn(e.getMessage() + " : taken as false");
            return false;
        }
    }
}
