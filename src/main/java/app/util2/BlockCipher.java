package app.util2;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * An 8-byte block cipher (DES, each block on its own) keyed by the first 8 bytes of a text key.
 * Lengths passed in must be whole blocks.
 */
public class BlockCipher {

    private SecretKeySpec key;

    public void setKey(String text) {
        byte[] bytes = new byte[8];
        byte[] source = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(source, 0, bytes, 0, Math.min(8, source.length));
        key = new SecretKeySpec(bytes, "DES");
    }

    public void encrypt(byte[] src, int srcOffset, byte[] dst, int dstOffset, int length) {
        run(Cipher.ENCRYPT_MODE, src, srcOffset, dst, dstOffset, length);
    }

    public void decrypt(byte[] src, int srcOffset, byte[] dst, int dstOffset, int length) {
        run(Cipher.DECRYPT_MODE, src, srcOffset, dst, dstOffset, length);
    }

    private void run(int mode, byte[] src, int srcOffset, byte[] dst, int dstOffset, int length) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(mode, key);
            cipher.doFinal(src, srcOffset, length, dst, dstOffset);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
