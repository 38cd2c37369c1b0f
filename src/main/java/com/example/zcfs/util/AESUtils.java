/*
 * Decrypts Base64 text with AES in CBC mode. The key and the IV both come from the MD5 hex digest
 * of a passphrase. The result is either the plain text or a byte array that Gson parses from that
 * text. Both decrypt methods run the same steps, and md5 supplies the digest that they split.
 */
package com.example.zcfs.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String AES = "AES";
    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";  //JAVA中AES加密的填充不是PKCS7，它里面是没有PKCS7Padding的
    private static final String iv = "1234567812345678";//iv密钥要16位

    /**
     * Reads the decrypted text with Gson as a JSON array of numbers, so the plain text must look
     * like [1,2,3]. Any failure in hashing, Base64 decoding, decryption or parsing is printed, and
     * the method returns null.
     */
    public static byte[] decrypt(String key, String content) {
        try {
            // The 32-character lowercase hex digest is split in two: characters 0–15 become the IV
            // and characters 16–31 the key. Each is 16 ASCII bytes, which selects AES-128. An
            // empty key gives an empty digest, so substring throws and the method returns null.
            String md5 = md5(key);
            String iv = md5.substring(0, 16);
            key = md5.substring(16);
            byte[] encrypted1 = Base64.decode(content, Base64.DEFAULT);//先用base64解密
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);      //参数"算法/模式/填充模式"
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), AES);      //key值只能是16、24、32
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);// 初始化
            byte[] original = cipher.doFinal(encrypted1);//解密操作
            Log.d("AESUtils",new String(original));
            Gson gson = new Gson();
            return gson.fromJson(new String(original),byte[].class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Runs the same steps as decrypt but returns the decrypted bytes as a string in the platform
     * default charset.
     */
    public static String decryptString(String key, String content) {
        try {
            String md5 = md5(key);
            String iv = md5.substring(0, 16);
            key = md5.substring(16);
            byte[] encrypted1 = Base64.decode(content, Base64.DEFAULT);//先用base64解密
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);      //参数"算法/模式/填充模式"
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), AES);      //key值只能是16、24、32
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);// 初始化
            byte[] original = cipher.doFinal(encrypted1);//解密操作
            Log.d("AESUtils",new String(original));
            return new String(original);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the MD5 of the input's default-charset bytes as 32 lowercase hex characters, or an
     * empty string for null or empty input.
     */
    public static String md5(String input) {
        if(TextUtils.isEmpty(input)){
            return "";
        }

        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            byte[] byteArray = input.getBytes();
            byte[] md5Bytes = md.digest(byteArray);
            StringBuilder hexValue = new StringBuilder();
            for (byte md5Byte : md5Bytes) {
                // Masking with 0xff turns a negative byte into 0–255, so toHexString does not
                // sign-extend it; for example, byte -1 becomes 255 and then "ff".
                int val = md5Byte & 0xff;
                String hexStr = Integer.toHexString(val);
                // Single-digit values get a leading zero so every byte takes exactly two
                // characters: 0x0a becomes "0a", not "a".
                if (hexStr.length() == 1) {
                    hexValue.append('0').append(hexStr);
                } else {
                    hexValue.append(hexStr);
                }
            }
            return hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
