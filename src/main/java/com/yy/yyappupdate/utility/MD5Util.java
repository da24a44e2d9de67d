/*
 * Computes MD5 digests of a file's contents or of a string's bytes and renders them as lowercase
 * hex. Both public methods pass the raw digest to one shared hex encoder. Digest failures are
 * logged and produce an empty string instead of an exception.
 */
package com.yy.yyappupdate.utility;

import com.yy.yyappupdate.log.ULog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Util {

	private MD5Util() {}
	
	private static String bytesToHexString(byte[] src)
    {
        StringBuilder stringBuilder = new StringBuilder();

        // A null array yields an empty string, which is what fileMd5 returns when reading or
        // hashing failed.
        if (src != null)
        {
            int nLength = src.length;
            
            for (int i = 0; i < nLength; i++)
            {
                int v = src[i] & 0xFF;
                // Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair;
                // for example, byte 0x0A gives 266, then "10a", then "0a".
                String hv = Integer.toString(v + 0x100, 16).substring(1);
                stringBuilder.append(hv);
            }
        }
        
        return stringBuilder.toString();
    }
	
	public static String fileMd5(File file)
	{
		// current Md5 string
		String ret = null;
		
		if (file != null)
		{
			FileInputStream in = null;
			byte[] digestBytes = null;
			
			try
			{
				in = new FileInputStream(file);

				byte[] buffer = new byte[4096];
				
				MessageDigest digest = MessageDigest.getInstance("MD5");
				int nNumbers = 0;
				while((nNumbers = in.read(buffer)) > 0)
				{
					// Only the first nNumbers bytes of the buffer hold fresh data, so the whole
					// buffer must not be digested.
					digest.update(buffer, 0, nNumbers);
				}

				digestBytes = digest.digest();
			}
			catch (Exception e)
			{
				ULog.e("fileMd5 failed!, Exception=%s", e.toString());
			}
			finally
			{
				if(in != null)
				{
					try
					{
						in.close();
					}
					catch (IOException e) {}
				}
			}
			
			// an empty string when the digest could not be computed
			ret = bytesToHexString(digestBytes);
		}
		
		// Null only when file is null; otherwise a 32-character hex string, or empty on failure.
		return ret;
	}
	
	/**
	 * getBytes() uses the platform default charset, so the same text may hash differently where
	 * defaults differ.
	 */
	public static String getMD5String(String string)
	{
		StringBuilder stringBuilder = new StringBuilder();
		
		try
		{
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// MD5 hash string bytes array
			byte[] tempBytes = md5.digest(string.getBytes());
			stringBuilder.append(bytesToHexString(tempBytes));
		}
		catch(NoSuchAlgorithmException e)
		{
			ULog.e("getMD5String failed!, string=%s, Exception=%s", string, e.toString());
		}
		
		return stringBuilder.toString();
	}
}
