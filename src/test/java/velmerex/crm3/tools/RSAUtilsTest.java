/*
 * A fresh 1024-bit key pair stands in for the server: the public half goes through RSAUtils and
 * Base64Utils as the login sends it, and the private half decrypts block by block. Page count
 * rounding and relative time text are also checked.
 */
package velmerex.crm3.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velmerex.crm3.base.PageTurnBean;

/**
 * The login's password encryption: the server's Base64 public key, chunked RSA, Base64 text; the
 * server decrypts block by block. Also the page count the paged lists rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RSAUtilsTest {

    @Test
    public void longPasswordSurvivesChunkedEncryptionAndServerSideBlockDecryption() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair pair = gen.generateKeyPair();
        // loadPublicKey gets Base64 text of the X.509 encoding, with line breaks inserted by
        // Base64.DEFAULT.
        PublicKey key = RSAUtils.loadPublicKey(Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT));
        // 1024-bit key: 117 plaintext bytes per block, so 200 bytes need two blocks
        StringBuilder sb = new StringBuilder();
        // 200 lowercase ASCII letters, so 200 bytes.
        for (int i = 0; i < 200; i++) sb.append((char) ('a' + i % 26));
        byte[] plain = sb.toString().getBytes();

        String sent = Base64Utils.encode(RSAUtils.encryptData(plain, key));

        byte[] cipherText = Base64.decode(sent, Base64.DEFAULT);
        // Two blocks of 128 ciphertext bytes each, 256 in all.
        assertEquals(2 * 128, cipherText.length);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each 128-byte block decrypts on its own, and the results are joined in order.
        for (int off = 0; off < cipherText.length; off += 128) out.write(cipher.doFinal(cipherText, off, 128));
        assertArrayEquals(plain, out.toByteArray());
    }

    @Test
    public void pageCountRoundsUpAndNeedsAPageSize() {
        // 45 rows at 20 a page is 2.25, rounded up to 3; 40 divides evenly into 2.
        assertEquals(3, new PageTurnBean(45, 1, 20).getPageCount());
        assertEquals(2, new PageTurnBean(40, 1, 20).getPageCount());
        // A page size of 0 gives 0 pages instead of a division error.
        assertEquals(0, new PageTurnBean(0, 1, 0).getPageCount());
    }

    @Test
    public void recentTimesAreRelativeOlderOnesKeepTheirDate() {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
        // The extra second keeps the elapsed time just over five minutes once the seconds are
        // formatted, so it reads as 5 minutes.
        String fiveMinutesAgo = f.format(new java.util.Date(System.currentTimeMillis() - 5 * 60000L - 1000));
        assertEquals("5分钟前", TimeUtils.fromCompareToMoment(fiveMinutesAgo, "yyyy-MM-dd HH:mm:ss"));
        // A time long past comes back as its text, unchanged.
        assertEquals("2001-02-03 04:05", TimeUtils.fromCompareToMoment("2001-02-03 04:05", "yyyy-MM-dd HH:mm"));
    }
}
