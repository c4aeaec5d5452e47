/*
 * Writes a record to a file as the raw bytes from toBytes, a 4-byte format, an 8-byte version, a
 * freshly generated 16-byte AES key, and then the provider's protobuf message encrypted under that
 * key. EnvelopeBuilder only gathers these parts, and everything goes to one FileOutputStream in a
 * fixed order that any reader must follow.
 */
package com.lanretro.starmobile.common.protobuf;

import com.google.protobuf.MessageLite;
import com.lanretro.starmobile.common.utils.IoUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;

/**
 * An object that can write itself as an encrypted protobuf file.
 *
 */
public abstract class EncryptedProtoWriter implements ProtoRecord {
    /**
     * Starts at -1 and is written as the envelope's 8-byte version field.
     */
    private long version = -1L;

    /**
     * Writes the payload, format and version, followed by a freshly generated AES key and the
     * message encrypted with that key.
     *
     * @param file The file to write to.
     */
    public final void writeEncryptedFile(File file) throws IOException {
        OutputStream outStream = null;
        try {
            FileOutputStream fileOutputstream = new FileOutputStream(file);
            outStream = fileOutputstream;
            EnvelopeBuilder envelopeBuilder = new EnvelopeBuilder();
            envelopeBuilder.setPayload(toBytes()).setFormat(2).setTimestamp
                (version).setMessage(getProvider().getMessage());
            fileOutputstream.write(envelopeBuilder.payload);
            // DataOutputStream writes straight through to the file stream, so the big-endian int
            // and long land right after the payload bytes and before the key.
            DataOutputStream dataOutputStream = new DataOutputStream(fileOutputstream);
            dataOutputStream.writeInt(envelopeBuilder.format);
            dataOutputStream.writeLong(envelopeBuilder.timestamp);
            MessageLite message = envelopeBuilder.getMessage();
            try {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                keyGenerator.init(128);
                Key generateKey = keyGenerator.generateKey();
                byte[] encoded = generateKey.getEncoded();
                // A 128-bit key encodes to 16 bytes, and the file holds the key at that fixed
                // width with no length prefix.
                if (encoded.length == 16) {
                    fileOutputstream.write(encoded);
                    Cipher c = Cipher.getInstance("AES");
                    // Mode 1 is Cipher.ENCRYPT_MODE.
                    c.init(1, generateKey);
                    message.writeTo(new CipherOutputStream(fileOutputstream, c));
                    // CipherOutputStream sends each update's output to the file as it is written,
                    // and the padded last block from doFinal is appended here.
                    fileOutputstream.write(c.doFinal());
                    return;
                }
                throw new IOException("Got unexpected encoded key size.  Expected 16, got " +
                    encoded.length);
            } catch (GeneralSecurityException e2) {
                throw new IOException("Unexpected error while encrypting content: " + e2.toString
                    ());
            }
        } finally {
            IoUtils.closeQuietly(outStream);
        }
    }
}
