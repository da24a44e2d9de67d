/*
 * Encrypts and decrypts strings with AES, turning a seed string into a 128-bit key and carrying
 * ciphertext as uppercase hex. Both public entry points call generateKey with the seed's bytes, so
 * decrypt recovers the plaintext only when it is given the same seed that encrypt used. encrypt
 * runs key derivation, then encryptBytes, then bytesToHex. decrypt runs key derivation, then
 * hexToBytes, then decryptBytes. generateKey either seeds a SHA1PRNG generator from the "Crypto"
 * provider or, where that provider is missing, uses a truncated SHA-256 digest of the seed.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * 基于AES算法的加密解密工具类
 * 
 */
public class AesCryptoUtil {

    /**
     * 使用AES算法加密明文
     * 
     * @param seed 种子
     * @param clearText  明文
     * @return 密文
     * @throws Exception
     */
    public static String encrypt(String seed, String clearText) throws Exception {
        // getBytes() uses the platform default charset for both seed and plaintext, and decrypt's
        // new String uses it too, so a round trip depends on the same default charset on both
        // sides.
        byte[] rawKey = generateKey(seed.getBytes());
        byte[] result = encryptBytes(rawKey, clearText.getBytes());
        // Each cipher byte becomes two hex characters, so 16 cipher bytes give a 32-character
        // string.
        return bytesToHex(result);
    }

    /**
     * 使用AES算法解密密文
     * 
     * @param seed 种子
     * @param encrypted 密文
     * @return 明文
     * @throws Exception
     */
    public static String decrypt(String seed, String encrypted) throws Exception {
        byte[] rawKey = generateKey(seed.getBytes());
        byte[] enc = hexToBytes(encrypted);
        byte[] result = decryptBytes(rawKey, enc);
        return new String(result);
    }

    private static byte[] generateKey(byte[] seed) throws Exception {
    	KeyGenerator e = KeyGenerator.getInstance("AES"); 
    	SecureRandom random;
    	try {
    		random = SecureRandom.getInstance("SHA1PRNG", "Crypto");
    	} catch (NoSuchProviderException ex) {
    		// Values stored where the provider exists keep their key. Where it is gone nothing could
    		// be stored with it, so the key is taken from a digest of the seed.
    		MessageDigest digest = MessageDigest.getInstance("SHA-256");
    		// SHA-256 yields 32 bytes, and keeping the first 16 gives a 128-bit key, the same size
    		// that the generator path produces.
    		return Arrays.copyOf(digest.digest(seed), 16);
    	}
        // The generator is seeded before init, so the key is drawn from seeded state, and decrypt
        // can rebuild the encrypt key only by seeding with the same bytes.
        random.setSeed(seed);
    	e.init(128, random);
    	byte[] enCodeFormat = e.generateKey().getEncoded();
    	return enCodeFormat;
    }

    
    private static byte[] encryptBytes(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // The bare "AES" transformation leaves mode and padding to the provider default, and
        // decryptBytes requests the same string so both directions match.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decryptBytes(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    public static byte[] hexToBytes(String hex) {
        // Two characters make one byte and an odd trailing character is ignored, so "0A1" gives
        // one byte. "FF" parses to 255, which byteValue() turns into -1, and a non-hex pair throws
        // NumberFormatException.
        int len = hex.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    public static String bytesToHex(byte[] data) {
        // A null array gives an empty string rather than an exception.
        if (data == null) {
            return "";
        } else {
            int len = data.length;
            StringBuffer buf = new StringBuffer(len * 2);

            for (int j = 0; j < len; ++j) {
                appendHexByte(buf, data[j]);
            }

            return buf.toString();
        }
    }

    private static void appendHexByte(StringBuffer buf, byte b) {
        // b >> 4 sign-extends a negative byte, and & 15 keeps only the high nibble. For b = -1, -1
        // >> 4 is -1, then & 15 gives 15 ('F'), so the output is "FF".
        buf.append("0123456789ABCDEF".charAt(b >> 4 & 15)).append("0123456789ABCDEF".charAt(b & 15));
    }

}
