/*
 * Turns bytes and strings into digest strings: lowercase hex through bytesToHex or manual
 * zero-padding, or Base64 for HMAC-SHA1. Helpers also read an installed package's signing
 * signatures and hash them. The methods are independent static helpers, except that hmacSha1Hex
 * reuses bytesToHex and logSignatures passes getPackageSignatures' result to signatureDigest.
 * Failure handling differs by method: some return null, "error!" or the input unchanged, and
 * hmacSha1Hex rethrows.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HashUtils {

    /**
     * Lowercase lookup table indexed by a nibble value from 0 to 15.
     */
    public static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5',
                    '6', '7', '8', '9', 'a', 'b',
                    'c', 'd', 'e','f'};

    /**
     * Each byte becomes two characters, high nibble first: 0xAB gives "ab", and -1 gives "ff"
     * because masking with 0xFF makes the value unsigned before the shift. An empty array gives an
     * empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] result = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xFF;
            result[i * 2] = HEX_DIGITS[b >>> 4];
            result[i * 2 + 1] = HEX_DIGITS[b & 0xF];
        }
        return new String(result);
    }

    /**
     * 使用 HMAC-SHA1 签名方法对 content进行签名,并Base64编码; keyStr为key
     * @param content 待签名的字符串
     * @param keyStr  加密的key
     * @return  Base64编码过的加密字符串
     */
    public static String hmacSha1Base64(String content, String keyStr) {
        // Key and content are both encoded as UTF-8. Any exception, including one from a null
        // argument, is caught and yields null.
        String type = "HmacSHA1";
        try {
            Mac mac = Mac.getInstance(type);
            SecretKeySpec secret = new SecretKeySpec(keyStr.getBytes(StandardCharsets.UTF_8), type);
            mac.init(secret);
            byte[] digest = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // The logged text is the binary digest decoded as UTF-8 and has no effect on the
            // returned value.
            LogUtils.log("FullScreenWordActivity", "HmacSHA1:"+new String(digest, StandardCharsets.UTF_8));
            // Base64.DEFAULT adds a trailing newline. A 20-byte digest gives 28 chars plus "\n".
            byte[] base64Data = Base64.encode(digest, Base64.DEFAULT);
            return new String(base64Data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hashes the signature's encoded bytes with the named algorithm and returns lowercase hex, or
     * "error!" if the algorithm is unavailable.
     */
    public static String signatureDigest(Signature signature, String algorithm) {
        String ret = "error!";
        try {
            byte[] signatureEncoded = signature.toByteArray();
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            if (messageDigest != null) {
                byte[] digest = messageDigest.digest(signatureEncoded);
                final StringBuilder hexString = new StringBuilder();
                for (byte aSrc : digest) {
                    // Adding 0x100 always yields three hex digits, and substring(1,3) keeps the
                    // last two: 0x0A becomes "10a" and then "0a". Masking first keeps negative
                    // bytes in the range 0 to 255.
                    hexString.append(
                            Integer.toHexString(0x0100 + (aSrc & 0x00FF)).substring(1,3));
                }
                ret = hexString.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static Signature[] getPackageSignatures(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hex HMAC-SHA1 of str keyed by skey, using the platform default charset for both strings,
     * unlike hmacSha1Base64. Algorithm and key failures surface as RuntimeException instead of
     * null, and the result has 40 hex characters.
     */
    public static String hmacSha1Hex(final String str, final String skey) {
        SecretKeySpec signingKey = new SecretKeySpec(skey.getBytes(), "HmacSHA1");
        Mac mac = null;
        try {
            mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(str.getBytes());
            return bytesToHex(rawHmac);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        }
    }

    public static void logSignatures(Context context, String packageName) {
        Signature[] signatures = getPackageSignatures(context, packageName);
        // Returns without doing anything when the package lookup gives null.
        if (signatures == null)
            return;
        for (Signature signature : signatures) {
            signatureDigest(signature, "MD5");
        }
    }

    /**
     * MD5
     */
    public static String md5(String strSrc) {
        // Returns the input itself if MD5 is unavailable. Otherwise it returns the 32-character
        // lowercase hex digest of the input's default-charset bytes.
        String value = strSrc;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            new File("");

            byte[] byteBuffer = md.digest(value.getBytes());
            StringBuilder strHexString = new StringBuilder();
            for (int i=0; i<byteBuffer.length; ++i) {
                String hex = Integer.toHexString(0xff & byteBuffer[i]);
                // Integer.toHexString drops leading zeros, so 0x05 gives "5" and a '0' is
                // prepended to make "05".
                if (hex.length()<2) {
                    strHexString.append(0);
                }
                strHexString.append(hex);
            }
            value = strHexString.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
        }
        return value;
    }
    public static String sha256Hex(String src) {
        // SHA-256 of the UTF-8 bytes as 64 lowercase hex characters, padded the same way as md5.
        // If the algorithm or charset lookup fails, the input is returned unchanged.
        String value = src;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] bt = md.digest(src.getBytes("UTF-8"));
            StringBuilder strHexString = new StringBuilder();
            for (int i=0; i<bt.length; ++i) {
                String hex = Integer.toHexString(0xff & bt[i]);
                if (hex.length()<2) {
                    strHexString.append(0);
                }
                strHexString.append(hex);
            }
            value = strHexString.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }
}
