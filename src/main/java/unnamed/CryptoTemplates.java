/*
 * Builds shared key-management bindings once, in a static initializer, around the HmacKey type
 * URL. It also turns enum constants into HMAC variant and hash-type values. Both converters branch
 * on the enum's ordinal, not its wire number, and throw GeneralSecurityException for any ordinal
 * they do not map. Reordering OutputPrefixType or HashType therefore changes the results without
 * any compile error.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class CryptoTemplates {
    public static final ClassBinding hmacKeyManager;
    public static final TypeUrlBinding hmacKeyTemplate;
    public static final KeyClassBinding hmacPrfKeyManager;
    public static final TagTemplate hmacTag10Template;

    static {
        // The URL is parsed once here, and the same KeyTypeInfo instance is shared by the type-URL
        // binding and the tag template.
        KeyTypeInfo typeUrl = TypeUrls.parse("type.googleapis.com/google.crypto.tink.HmacKey");
        hmacKeyManager = new ClassBinding(HmacSettings.class);
        hmacKeyTemplate = new TypeUrlBinding(typeUrl);
        hmacPrfKeyManager = new KeyClassBinding(KeyFormat.class);
        hmacTag10Template = new TagTemplate(typeUrl, new TemplateFunction(10));
    }

    /**
     * Maps by declaration position: ordinal 1 gives TINK, 2 LEGACY, 3 NO_PREFIX and 4 CRUNCHY.
     * Ordinal 0 and anything above 4 throw, and the message reports getNumber rather than the
     * ordinal.
     */
    public static HmacVariant convertOutputPrefixType(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        int ordinal = outputPrefixType.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        return HmacVariant.CRUNCHY;
                    }
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
                }
                return HmacVariant.NO_PREFIX;
            }
            return HmacVariant.LEGACY;
        }
        return HmacVariant.TINK;
    }

    /**
     * Ordinal 1 gives SHA1, 2 SHA384, 3 SHA256, 4 SHA512 and 5 SHA224, which is not the order of
     * digest size. Ordinal 0 and any other value throw.
     */
    public static HmacHashType convertHashType(HashType hashType) throws GeneralSecurityException {
        int ordinal = hashType.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            throw new GeneralSecurityException("Unable to parse HashType: " + hashType.getNumber());
                        }
                        return HmacHashType.SHA224;
                    }
                    return HmacHashType.SHA512;
                }
                return HmacHashType.SHA256;
            }
            return HmacHashType.SHA384;
        }
        return HmacHashType.SHA1;
    }
}
