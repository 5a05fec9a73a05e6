/*
 * Encrypts and decrypts strings with AES under two schemes. The hex scheme (aesEncrypt,
 * aesDecrypt) uses AES/ECB with a key that aesDecryptKey recovers on every call, by decrypting the
 * hex-encoded key held in AppController's initial info with a key embedded here, so that info must
 * already be loaded. Its ciphertext travels as lowercase hex through toHexString and hexToByte.
 * The Base64 scheme (the QR and Prev pairs) uses AES/CBC with key and IV built from string
 * resources, and the Prev pair repeats the QR steps exactly.
 */
package com.valdaza.icscompany_v2.util;

import android.content.Context;
import android.util.Base64;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.app.AppController;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESModule {
    /**
     * Returns lowercase hex of the ciphertext. PKCS5 pads to whole 16-byte blocks, so a 5-byte
     * input becomes 16 bytes and 32 hex characters, and a 16-byte input grows to 32 bytes.
     */
    public static String aesEncrypt(String value) throws Exception
    {
        // The key is decrypted again on each call rather than cached, and its UTF-8 bytes must be
        // 16, 24 or 32 long or cipher init throws.
        String dkey = aesDecryptKey();

        byte[] apiKey = dkey.getBytes("UTF-8");
        byte[] sourceText = value.getBytes("UTF-8");

        Cipher aesKeyChainer = Cipher.getInstance("AES/ECB/PKCS5Padding");
        Key keySpec = new SecretKeySpec(apiKey, "AES");

        aesKeyChainer.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] resultByte = aesKeyChainer.doFinal(sourceText);
        return toHexString(resultByte);
    }

    /**
     * Reverses aesEncrypt: the input must be hex as produced by toHexString, and a wrong key or
     * damaged text makes doFinal throw on the padding.
     */
    public static String aesDecrypt(String value) throws  Exception
    {
        String dkey = aesDecryptKey();

        byte[] apiKey = dkey.getBytes("UTF-8");
        byte[] sourceText = hexToByte(value);

        Cipher aesKeyChainer = Cipher.getInstance("AES/ECB/PKCS5Padding");
        Key keySpec = new SecretKeySpec(apiKey, "AES");

        aesKeyChainer.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] resultByte = aesKeyChainer.doFinal(sourceText);

        return new String(resultByte, "UTF-8");
    }

    /**
     * Decrypts the hex-encoded key from the app's initial info with the embedded main key and
     * returns it as a UTF-8 string for the two hex-scheme methods.
     */
    public static String aesDecryptKey() throws Exception{
        String mainKey = "MAIN_KEY_16BYTES";
        String encryptedKey = AppController.getInstance().getAppInitialInfo().getEncryptedKey();

        byte[] apiKey = mainKey.getBytes("UTF-8");
        byte[] sourceText = hexToByte(encryptedKey);

        Cipher aesKeyChainer = Cipher.getInstance("AES/ECB/PKCS5Padding");
        Key keySpec = new SecretKeySpec(apiKey, "AES");

        aesKeyChainer.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] resultByte = aesKeyChainer.doFinal(sourceText);
        return new String(resultByte, "UTF-8");
    }

    /**
     * Each byte becomes exactly two hex digits, so the result is twice the input length; null or
     * empty input returns null instead of an empty string.
     */
    public static String toHexString(byte[] byteData){
        if(byteData == null || byteData.length == 0) return null;

        StringBuffer sb = new StringBuffer(byteData.length * 2);
        for (byte b : byteData) {
            // Masking with 0xff turns a negative byte into 0..255, and the prefixed zero followed
            // by keeping the last two characters pads single digits: 10 gives "0a" and -1 gives
            // "0ff", trimmed to "ff".
            String value = "0" + Integer.toHexString(b & 0x0ff);
            sb.append(value.substring(value.length() - 2));
        }
        return sb.toString();
    }

    /**
     * Reads two hex characters per byte, so an odd-length string drops its last character: "0aff"
     * gives {10, -1}, and "0af" gives {10}. A non-hex pair throws NumberFormatException, and null
     * or empty input returns null.
     */
    public static byte[] hexToByte(String hexString) {
        if(hexString == null || hexString.length() == 0) return null;

        int len = hexString.length() / 2;
        byte[] result = new byte[len];

        for (int i = 0; i < len; i++) {
            result[i] = (byte) Integer.parseInt(hexString.substring(i * 2, (i * 2) + 2), 16);
        }

        return result;
    }
    /**
     * qr code 전용 디코딩
     * AES/CBC/PKCS5Padding
     * */
    public static String aesDecryptQR(String value, Context context) throws  Exception// -, _ 치환
    {
        // Maps the URL-safe Base64 characters back to the standard alphabet before decoding, so
        // both forms are accepted.
        value = value.replace("_", "/");
        value = value.replace("-", "+");

        String keyValue = context.getString(R.string.AesKey);
        String ivKey = context.getString(R.string.AesIvKey);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        // AES-128 needs exactly 16 key bytes, so the resource key is truncated at 16 bytes or
        // zero-filled up to it: a 10-byte key leaves bytes 10 to 15 as zero.
        byte[] defaultKey = new byte[16];
        byte[] iv = new byte[16];

        byte[] keyBytes = keyValue.getBytes("UTF-8");
        byte[] ivBytesArray = ivKey.getBytes("UTF-8");
        int keyLength = keyBytes.length;

        if (keyLength > 16)
            keyLength = 16;

        System.arraycopy(keyBytes, 0, defaultKey, 0, keyLength);
        // The IV receives the same number of bytes as the key, counted from the key's length, not
        // the IV string's.
        System.arraycopy(ivBytesArray, 0, iv, 0, keyLength);
        SecretKeySpec keySpec = new SecretKeySpec(defaultKey, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        byte[] results = cipher.doFinal(Base64.decode(value, Base64.DEFAULT));
        return new String(results, "UTF-8");
    }

    /**
     * Uses the same key and IV derivation as aesDecryptQR and emits standard Base64 on one line.
     * Characters are not swapped back to "-" and "_", so the output may contain "+" and "/".
     */
    public static String aesEncryptQR(String value, Context context) throws  Exception
    {
        String keyValue = context.getString(R.string.AesKey);
        String ivKey = context.getString(R.string.AesIvKey);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] defaultKey = new byte[16];
        byte[] iv = new byte[16];

        byte[] keyBytes = keyValue.getBytes("UTF-8");
        byte[] ivBytesArray = ivKey.getBytes("UTF-8");
        int keyLength = keyBytes.length;
        if (keyLength > 16)
            keyLength = 16;

        System.arraycopy(keyBytes, 0, defaultKey, 0, keyLength);
        System.arraycopy(ivBytesArray, 0, iv, 0, keyLength);
        SecretKeySpec keySpec = new SecretKeySpec(defaultKey, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

        byte[] results = cipher.doFinal(value.getBytes("UTF-8"));
        return Base64.encodeToString(results, Base64.NO_WRAP);
    }

    /**
     * 이전 방식의 디코딩
     */
    public static String aesDecryptPrev(String value, Context context) throws  Exception// -, _ 치환
    {
        // Same steps as aesDecryptQR: URL-safe characters are restored, then AES/CBC runs with the
        // 16-byte key and IV built from the resources.
        value = value.replace("_", "/");
        value = value.replace("-", "+");

        String keyValue = context.getString(R.string.AesKey);
        String ivKey = context.getString(R.string.AesIvKey);

        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] rawKey = new byte[16];
        byte[] iv = new byte[16];
        final byte[] keyBytes = keyValue.getBytes("UTF-8");
        final byte[] ivBytesArray = ivKey.getBytes("UTF-8");
        int keyLength = keyBytes.length;
        if (keyLength > 16)
            keyLength = 16;

        System.arraycopy(keyBytes, 0, rawKey, 0, keyLength);
        System.arraycopy(ivBytesArray, 0, iv, 0, keyLength);
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        c.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
        byte[] results = c.doFinal(Base64.decode(value, Base64.DEFAULT));

        return new String(results, "UTF-8");
    }

    /**
     * Same steps as aesEncryptQR, producing standard Base64 with no line breaks.
     */
    public static String aesEncryptPrev(String value, Context context) throws  Exception
    {
        String keyValue = context.getString(R.string.AesKey); // 원본 키
        String ivKey = context.getString(R.string.AesIvKey); // 원본 키

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] rawKey = new byte[16];
        byte[] iv = new byte[16];
        final byte[] keyBytes = keyValue.getBytes("UTF-8");
        final byte[] ivBytesArray = ivKey.getBytes("UTF-8");
        int keyLength = keyBytes.length;
        if (keyLength > 16)
            keyLength = 16;

        System.arraycopy(keyBytes, 0, rawKey, 0, keyLength);
        System.arraycopy(ivBytesArray, 0, iv, 0, keyLength);

        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);

        byte[] results = cipher.doFinal(value.getBytes("UTF-8"));
        return Base64.encodeToString(results, Base64.NO_WRAP);
    }
}
