package crmstub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.Properties;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * The login secrets: an RSA key pair made at start (the public key is served as Base64 of its
 * X.509 DER form, the app encrypts with RSA/ECB/PKCS1Padding in blocks of keyBytes-11 and sends the
 * joined cipher blocks Base64-encoded), and the tokens, kept in a file so that a token stays valid
 * after the server restarts (the app's auto-login reuses it). The file is tokens.properties in the
 * directory of the system property "crmstub.dir", else java.io.tmpdir/crmstub; a line is
 * token=mCode/userId.
 */
public final class Auth {
    private final KeyPair keys;
    private final File tokenFile;
    private final Properties tokens = new Properties();

    public Auth() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            keys = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        File dir = new File(System.getProperty("crmstub.dir", new File(System.getProperty("java.io.tmpdir"), "crmstub").getPath()));
        tokenFile = new File(dir, "tokens.properties");
        if (tokenFile.isFile()) {
            try (InputStream in = new FileInputStream(tokenFile)) {
                tokens.load(in);
            } catch (IOException ignored) {
                // unreadable file: start with no tokens
            }
        }
    }

    public String publicKeyText() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** Decrypts the app's Base64 text of RSA blocks; null when it is not such a text. */
    public String decrypt(String base64) {
        try {
            // a '+' that reached us as a space, and line breaks of a MIME-style encoder
            byte[] data = Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
            int block = ((RSAPublicKey) keys.getPublic()).getModulus().bitLength() / 8;
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += block) {
                out.write(c.doFinal(data, i, Math.min(block, data.length - i)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized String newToken(String mCode, String userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.setProperty(t, mCode + "/" + userId);
        save(null);
        return t;
    }

    /** {mCode, userId} of a token, or null. */
    public synchronized String[] lookup(String token) {
        String v = token == null ? null : tokens.getProperty(token);
        return v == null ? null : v.split("/", 2);
    }

    public synchronized void setUser(String token, String mCode, String userId) {
        tokens.setProperty(token, mCode + "/" + userId);
        save(null);
    }

    public synchronized void drop(String token) {
        if (token != null && tokens.remove(token) != null) save(token);
    }

    /** Writes the tokens, keeping those other servers wrote to the file, except the one just dropped. */
    private void save(String dropped) {
        tokenFile.getParentFile().mkdirs();
        // other servers of this machine (the tests start several) share the file: keep their tokens too
        if (tokenFile.isFile()) {
            Properties onDisk = new Properties();
            try (InputStream in = new FileInputStream(tokenFile)) {
                onDisk.load(in);
            } catch (IOException ignored) {
                // unreadable file: it is written anew
            }
            for (String k : onDisk.stringPropertyNames()) {
                if (!tokens.containsKey(k) && !k.equals(dropped)) tokens.setProperty(k, onDisk.getProperty(k));
            }
        }
        try (OutputStream out = new FileOutputStream(tokenFile)) {
            tokens.store(out, "crmstub tokens");
        } catch (IOException ignored) {
            // tokens then last only as long as this server
        }
    }
}
