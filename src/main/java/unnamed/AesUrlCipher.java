/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding, passes the ciphertext through
 * ByteEncoder and URL-encodes the result. The key and IV are static byte arrays. The private
 * constructor fills them once while the class initializes its instance field, so any call to the
 * static encrypt already sees them set.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesUrlCipher {
    private static byte[] keyBytes;
    private static byte[] ivBytes;

    private static final AesUrlCipher instance = new AesUrlCipher();

    /**
     * Private Singleton constructor
     */
    private AesUrlCipher() {

        // instance is still null while the static initializer runs this constructor, so this only
        // throws on a second construction.
        if (instance != null)
            throw new IllegalStateException("Already inited");

        String pass = "AES_KEY_SEED_PLACEHOLDER";
        pass = DpUtil.md5Hex(pass);

        // Keeps the last 16 characters of the digest, so the key is 16 bytes (AES-128) when those
        // are single-byte characters such as hex digits.
        pass = pass.substring(pass.length() - 16).toUpperCase();

        try {
            keyBytes = pass.getBytes("UTF-8");
            ivBytes = "2011121211141020".getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    public static AesUrlCipher getInstance() {
        return instance;
    }

    public static String encrypt(String value) {

        String encrypted = "";

        try {
            final SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

            IvParameterSpec iv = new IvParameterSpec(ivBytes);

            Cipher encipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            encipher.init(Cipher.ENCRYPT_MODE, key, iv);

            // PKCS5 pads to whole 16-byte blocks: a 5-byte UTF-8 input gives 16 bytes, and a
            // 16-byte input gives 32.
            byte[] encryptedData = encipher.doFinal(value.getBytes("UTF-8"));
            encrypted = ByteEncoder.encode(encryptedData);

            encrypted = URLEncoder.encode(encrypted, "utf-8");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays the empty string if an early step throws, including when value is null.
        return encrypted;

    }

}
