/*
 * Keeps one lazily created 2048-bit RSA key pair, with a cipher already set to decrypt using the
 * private key. The public key is handed out through getPublicKey, and bytes encrypted with it are
 * read back through decrypt.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher
{
	private static RsaCipher instance = null;
	/**
	 * Set only after the keys and the cipher are all ready; both getPublicKey and decrypt check
	 * it.
	 */
	private boolean initialized = false;
	private RSAPublicKey publicKey = null;
	private RSAPrivateKey privateKey = null;
	private Cipher cipher = null;

	/**
	 *  get the singleton of RsaCipher
	 */
	public static RsaCipher getInstance()
	{
		if(instance == null)
		{
			// Double-checked lock: the second null check stops two threads that both saw null from
			// each building a key pair.
			synchronized (RsaCipher.class)
			{
				if(instance == null)
				{
				    RsaCipher r = new RsaCipher();
				    r.initialized = false;
					try 
					{
						KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
			            // F4 is the public exponent 65537.
			            keyGen.initialize(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4));
			            KeyPair keyPair = keyGen.generateKeyPair();
						r.publicKey = (RSAPublicKey)keyPair.getPublic();
						r.privateKey = (RSAPrivateKey)keyPair.getPrivate();
						
						r.cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
						r.cipher.init(Cipher.DECRYPT_MODE, r.privateKey);
						r.initialized = true;

						// instance is assigned only on success. After any caught exception,
						// getInstance returns null and the next call tries again.
						instance = r;
					}
					catch (NoSuchAlgorithmException e) 
					{
					    Logger.logException(RsaCipher.class,e);
					}
					catch (InvalidAlgorithmParameterException e)
					{
					    Logger.logException(RsaCipher.class,e);
					}
					catch (NoSuchPaddingException e)
					{
					    Logger.logException(RsaCipher.class,e);
					}
					catch (InvalidKeyException e) 
					{
					    Logger.logException(RsaCipher.class,e);
					}
				}
			}
		}
		
		return instance;
	}
	
	/**
	 *  get public key
	 */
	public RSAPublicKey getPublicKey()
	{
		return this.initialized ? this.publicKey : null;
	}
	
	/**
	 *  decrypt the message
	 */
	public synchronized byte[] decrypt(byte[] input)
	{
		// The method is synchronized because the shared Cipher keeps state between calls. It
		// returns null when not initialized or when decryption throws.
		byte[] result = null;		
		if(this.initialized)
		{
			try 
			{
				// With a 2048-bit key, input longer than 256 bytes ends in
				// IllegalBlockSizeException, which is logged.
				result = this.cipher.doFinal(input);
			} 
			catch (IllegalBlockSizeException e)
			{
			    Logger.logException(this,e);
			} 
			catch (BadPaddingException e) 
			{
			    Logger.logException(this,e);
			}
		}
		
		return result;
	}
}
