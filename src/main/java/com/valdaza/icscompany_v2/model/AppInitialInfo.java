package com.valdaza.icscompany_v2.model;

/**
 * Answer of the version check; encryptedKey is the key AESModule decrypts and uses.
 */
public class AppInitialInfo extends BaseResponse {
    String encryptedKey;

    public String getEncryptedKey() {
        return encryptedKey;
    }
}
