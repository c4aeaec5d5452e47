/*
 * Decrypts a self-contained file whose stream holds a fixed text header, then a 16-byte AES key,
 * then ciphertext. decrypt checks the header and reads the key. It then buffers all remaining
 * bytes in memory and hands them to decryptBytes in one pass. The plaintext comes back as an
 * in-memory stream, or null on any read, format or cipher failure. The input stream is read to its
 * end but is not closed here.
 */
package com.lanretro.feature.psl;

import com.lanretro.symlog.SymLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

final class EncryptedFileReader {
    private String header = "SCEF1.0";

    final InputStream decrypt(InputStream inputStream) {
        // The buffer is sized to the header text, so exactly that many bytes are expected; a
        // single read returning fewer bytes is treated as an invalid file.
        byte[] headerBytes = new byte[header.length()];

        try {
            int readLength = inputStream.read(headerBytes);
            if (readLength != header.length()) {
                SymLogger.debug("SelfContainedEncryptionFile", "Invalid file length.");
                return null;
            }

            String strHeader = new String(headerBytes, StandardCharsets.UTF_8);
            if (!header.equals(strHeader)) {
                SymLogger.error("SelfContainedEncryptionFile", "Invalid header.");
                return null;
            }
            byte[] saltBytes = new byte[16];
            readLength = inputStream.read(saltBytes);
            if (readLength != saltBytes.length) {
                return null;
            }
            // These 16 bytes are used directly as a 128-bit AES key.
            SecretKey secretKey = new SecretKeySpec(saltBytes, "AES");

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[512];
            int nbytes;
            // Collects the rest of the stream up to 512 bytes per read; for example, a 1000-byte
            // body may arrive as reads of 512 and 488 bytes.
            while ((nbytes = inputStream.read(buf)) != -1) {
                bos.write(buf, 0, nbytes);
            }

            byte[] unencryptdData = decryptBytes(secretKey, bos.toByteArray(), false);
            if (unencryptdData == null) {
                return null;
            }

            return new ByteArrayInputStream(unencryptdData);
        } catch (IOException e) {
            SymLogger.error("SelfContainedEncryptionFile", "Failed to read stream data " + e.getMessage());
        }
        return null;
    }

    /**
     * Runs the whole buffer through one doFinal call; each listed cipher exception is logged and
     * turned into a null result rather than thrown.
     */
    private static byte[] decryptBytes(SecretKey secretKey, byte[] encryptData, boolean isPadding) {
        try {
            Cipher cipher = Cipher.getInstance("AES");

            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return cipher.doFinal(encryptData);
        } catch (NoSuchPaddingException e) {
            SymLogger.error("SelfContainedEncryptionFile", "Exception occurs : " + e.getMessage());
        } catch (BadPaddingException e) {
            SymLogger.error("SelfContainedEncryptionFile", "Exception occurs : " + e.getMessage());
        } catch (InvalidKeyException e) {
            SymLogger.error("SelfContainedEncryptionFile", "Exception occurs : " + e.getMessage());
        } catch (IllegalBlockSizeException e) {
            SymLogger.error("SelfContainedEncryptionFile", "Exception occurs : " + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            SymLogger.error("SelfContainedEncryptionFile", "Exception occurs : " + e.getMessage());
        } catch (IllegalArgumentException e) {
            SymLogger.error("SelfContainedEncryptionFile", "Exception occurs : " + e.getMessage());
        }
        return null;
    }
}
