/*
 * Checks the signing helpers against fixed expected values: a Base64 HMAC-SHA1 of a known message
 * and key, and the HTTP-style GMT text of two instants.
 */
package app.sign;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HmacSignerTest {

    @Test
    public void signsWithHmacSha1InBase64() {
        assertEquals("3nybhbi3iqa8ino29wqQcBydtNk=",
                HmacSigner.hmacSha1Base64("The quick brown fox jumps over the lazy dog", "key"));
        // Epoch zero pins the field order and the GMT zone; the expected text ends in GMT whatever
        // the JVM's default zone is.
        assertEquals("Thu, 01 Jan 1970 00:00:00 GMT", HmacSigner.formatGmtDate(new Date(0)));
        assertEquals("Tue, 05 Sep 2023 08:00:00 GMT", HmacSigner.formatGmtDate(new Date(1693900800000L)));
    }
}
