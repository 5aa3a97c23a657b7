package app.sign;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {
    public static final String HMAC_ALGORITHM = "HmacSHA1";
    public static final String ENCODING = "UTF-8";

    public String getAlgorithmName() {
        return "HMAC-SHA1";
    }

    public String getVersion() {
        return "1.0";
    }

    public String getKey() {
        return null;
    }


    /**
     * Base64.DEFAULT ends with a newline, which the substring drops. A SHA-1 digest is 20 bytes,
     * giving 28 characters plus the newline.
     */
    public static String hmacSha1Base64(final String data, final String key) {
        // Checked crypto and encoding errors are rethrown unchecked; a null key or data throws
        // NullPointerException.
        try {
            // get an hmac_sha1 Mac instance
            Mac mac = null;

            mac = Mac.getInstance(HMAC_ALGORITHM);

            // initialize with an hmac_sha1 key from the raw key bytes
            mac.init(new SecretKeySpec(key.getBytes(ENCODING), HMAC_ALGORITHM));


            // compute the hmac on input data bytes
            byte[] rawHmac = mac.doFinal(data.getBytes(ENCODING));

            String result = Base64.encodeToString(rawHmac, Base64.DEFAULT
            );

            return result.substring(0, result.length() - 1);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e.toString());
        } catch (UnsupportedEncodingException e1) {
            throw new IllegalArgumentException(e1.toString());
        } catch (InvalidKeyException e2) {
            throw new IllegalArgumentException(e2.toString());
        }
    }

    public static String formatGmtDate(Date date) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; US locale keeps
        // the HTTP date's English day and month names ("Sep", not "Sept").
        SimpleDateFormat fd = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z", Locale.US);
        SimpleTimeZone timeZone = new SimpleTimeZone(0, "GMT");
        fd.setTimeZone(timeZone);
        String gmtDate = fd.format(date);
        if (!gmtDate.endsWith("GMT")) {
            // If the zone prints as "GMT+00:00", dropping the last 6 characters leaves "GMT".
            gmtDate = gmtDate.substring(0, gmtDate.length() - 6);
        }
        return gmtDate;
    }

    public static String currentGmtDate() {
        return formatGmtDate(new Date());
    }
}
