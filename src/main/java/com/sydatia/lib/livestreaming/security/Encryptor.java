package com.sydatia.lib.livestreaming.security;

/**
 * The cipher of the library's obfuscated configuration. Its parameters are not part of these
 * sources, so no value can be decrypted: every input is refused and the library reports that it
 * is not initialised.
 */
public class Encryptor {

    /**
     * The arguments are not kept and have no effect.
     */
    public Encryptor(byte[] salt, String passphrase, String keyDerivationAlgorithm, String transformation, String header) {
    }

    public String decrypt(String encrypted) throws ValidationException {
        // Every call throws, whatever the input, empty or null included.
        throw new ValidationException("The configuration cipher is not available");
    }

    public String encrypt(String plain) {
        // Unchecked, unlike decrypt, so callers are not made to handle it.
        throw new UnsupportedOperationException("The configuration cipher is not available");
    }
}
