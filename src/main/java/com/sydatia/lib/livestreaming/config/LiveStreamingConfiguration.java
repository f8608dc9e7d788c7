package com.sydatia.lib.livestreaming.config;

import android.content.Context;

import com.sydatia.lib.livestreaming.comms.errors.LiveStreamingInitializationException;
import com.sydatia.lib.livestreaming.security.Security;

/**
 * <p>
 * Live streaming configuration whose values are decrypted from resource strings
 * </p>
 */
public class LiveStreamingConfiguration extends ILiveStreamingConfiguration {

	/**
	 * Key generator: To obtain an encryption key, we also require the
	 * "Java Cryptography Extension"
	 */
	private static final String KEYGEN_ALGORITHM  = "PBEWITHSHAAND128BITAES-CBC-BC";

	/**
	 * Cipher algo: The cipher also comes from Javax.crypto.:
	 */
	private static final String CIPHER_ALGORITHM	= "AES/CBC/PKCS5Padding";

	private static final String header = "com.sydatia.lib.livestreaming.Encryptor-1" + "|";

	/**
	 * Fixed 20-byte salt used to protect the PBE key:
	 */
	public byte[] getObfuscationSalt() {
		// Returns a new array on each call, so callers cannot alter the salt seen by later calls.
		return new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0 };
	}

	/**
	 * Return the api key encryption algo
     */
	public String getKeyGenAlgorithm(){
		return KEYGEN_ALGORITHM;
	}

	/**
	 * Return the cipher encryption algo
     */
	public String getCipherAlgorithm(){
		return CIPHER_ALGORITHM;
	}

	/**
	 * Return the Encryption header
     */
	public String getEncryptionHeader(){
		return header;
	}

	/**
	 * Initialize of this configuration class
	 *
	 * @param aContext
	 * @throws LiveStreamingInitializationException
     */
	public void initConfiguration(Context aContext, String pwd) throws LiveStreamingInitializationException {
		// All four resource values are mandatory here, since the helper is queried with no
		// defaults.
		LiveStreamingConfigHelper lConfigHelper = new LiveStreamingConfigHelper(aContext);

		mPartnerKey =  Security.unobfuscate(getObfuscationSalt(),lConfigHelper.getPartnerKey(),pwd, getKeyGenAlgorithm(), getCipherAlgorithm(), getEncryptionHeader());

		mPartnerId =  Security.unobfuscate(getObfuscationSalt(),lConfigHelper.getPartnerId(),pwd, getKeyGenAlgorithm(), getCipherAlgorithm(), getEncryptionHeader());

		mServerTimeUrl =  Security.unobfuscate(getObfuscationSalt(),lConfigHelper.getServerTimeUrl(),pwd, getKeyGenAlgorithm(), getCipherAlgorithm(), getEncryptionHeader());

		mServerFeedsUrl =  Security.unobfuscate(getObfuscationSalt(),lConfigHelper.getServerUrl(),pwd, getKeyGenAlgorithm(), getCipherAlgorithm(), getEncryptionHeader());

	}
}
