/*
 * loadPublicKey turns Base64 key text into a PublicKey, and encryptData then encrypts with that
 * key, so callers run them in that order. encryptData splits the input into blocks small enough
 * for the padding and joins the encrypted blocks.
 */
package velmerex.crm3.tools;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 登录密码的 RSA 加密：公钥为 Base64 的 X.509 (SubjectPublicKeyInfo)，
 * RSA/ECB/PKCS1Padding 分段加密，每段明文 (密钥字节数 - 11)，密文段依次拼接。
 */
public class RSAUtils {
    private static final String RSA = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        // Base64.decode throws IllegalArgumentException on text that is not valid Base64.
        byte[] buffer = Base64.decode(publicKeyStr, Base64.DEFAULT);
        return KeyFactory.getInstance(RSA).generatePublic(new X509EncodedKeySpec(buffer));
    }

    /**
     * 分段加密；失败返回 null。
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // Rounds the modulus bit length up to whole bytes: a 1024-bit key gives 128. A key
            // that is not an RSAPublicKey fails the cast, and the catch returns null.
            int keyBytes = (((RSAPublicKey) publicKey).getModulus().bitLength() + 7) / 8;
            // PKCS#1 v1.5 padding takes 11 bytes, so a 128-byte key leaves 117 plaintext bytes per
            // block.
            int block = keyBytes - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Each doFinal yields one key-size block: with a 1024-bit key, 250 bytes split into
            // 117, 117 and 16 and give 384 ciphertext bytes. Empty input skips the loop and
            // returns an empty array.
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
