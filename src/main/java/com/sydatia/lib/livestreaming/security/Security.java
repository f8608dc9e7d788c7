package com.sydatia.lib.livestreaming.security;

import com.sydatia.lib.livestreaming.utils.PGLiveStreamLog;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Utility class to decrypt the encrypted attributes.
 *
 */
public class Security {
    /**
     * Tag used for the warning logged when decryption fails.
     */
    private static final String DEBUG_TAG = "LsSecurity";
    private static Encryptor _obfuscator = null;
        
    // The first Encryptor created is reused for all later calls.
    private static Encryptor getObfuscator(byte[] salt,String appName,String PWD,String KDF_ALG, String DELIMETER) {
        if(null == _obfuscator) {
            _obfuscator = new Encryptor(salt,appName,PWD,KDF_ALG, DELIMETER);
        }
        return _obfuscator;
    }
    
    /**
     * Returns null when decryption fails, so callers must check the result.
     */
    public static String unobfuscate(byte[] salt,String original,String appName,String PWD,String KDF_ALG, String DELIMETER) {
        String result = null;
        // Because the Encryptor is cached, the salt and other arguments only count on the first
        // call; later arguments are ignored.
        Encryptor obfuscator = getObfuscator(salt,appName,PWD,KDF_ALG, DELIMETER);
        try {
            result = obfuscator.decrypt(original);
           
        } catch (ValidationException e) {
            PGLiveStreamLog.logWarn(DEBUG_TAG, "Invalid obfuscated data or key");
        }
        return result;
    }
    
    public static String obfuscate(byte[] salt, String original, String appName,String PWD,String KDF_ALG, String DELIMETER) {
        Encryptor obfuscator = getObfuscator(salt,appName,PWD,KDF_ALG, DELIMETER);
        return obfuscator.encrypt(original);
    }

    /**
     * Provides a hash of the input with the given digest algorithm and charset.
     * 
     * @return The hash byte array, or null if the charset or algorithm is not supported
     */
    public static byte[] getMD5(String message, String digestName,String charsetName)
    {
        byte[] digest = null;
        try {
            byte[] bytesOfMessage = message.getBytes(charsetName);
            
            MessageDigest md = MessageDigest.getInstance(digestName);
            digest = md.digest(bytesOfMessage);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        
        return digest;
    }
       
}
