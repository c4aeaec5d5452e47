package com.lanretro.starmobile.definitionsfiles;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Writes definitions files (malwaredefs.bin) for tests: the zip DefinitionsFile reads, with the
 * messages in MalwareDefsProtobuf's wire format.
 */
public final class DefinitionsFileWriter {
    private DefinitionsFileWriter() {
    }

    /**
     * A definition that matches an app by its package name; with greyware behaviors named, a
     * greyware that shows those of them whose requirements the app meets.
     */
    public static byte[] packageName(int vid, String name, String type, String packageName, String... behaviors)
            throws IOException {
        byte[] pair = message(new Field(1, PackageProperty.PACKAGE_NAME.getValue()),
                new Field(2, PropertyOperator.EQUAL.getValue()), new Field(3, packageName));
        byte[] expression = message(new Field(4, pair));
        Field[] ids = new Field[behaviors.length];
        for (int i = 0; i < behaviors.length; i++) {
            ids[i] = new Field(1, behaviors[i]);
        }
        byte[] header = message(new Field(1, name), new Field(2, type), new Field(3, vid), new Field(4, message(ids)));
        return message(new Field(1, header), new Field(2, expression));
    }

    /**
     * A greyware behavior (a group of its own) of the given severity and leaked object, shown for
     * an app that asks for the permission.
     */
    public static byte[] behavior(String name, int severity, int leakObject, String permission) throws IOException {
        byte[] pair = message(new Field(1, GreywareProperty.PERMISSION.getValue()),
                new Field(2, PropertyOperator.EQUAL.getValue()), new Field(3, permission));
        byte[] behavior = message(new Field(1, name), new Field(2, severity), new Field(4, leakObject),
                new Field(5, message(new Field(5, pair))));
        return message(new Field(1, behavior));
    }

    /**
     * A definition that matches an app carrying a file, named by a pattern, whose first 4 KB hold
     * the given bytes.
     */
    public static byte[] fileContent(int vid, String name, String type, String fileName, byte[] bytes)
            throws IOException {
        byte[] sequence = message(new Field(1, 0), new Field(2, 4096), new Field(3, bytes));
        byte[] content = message(new Field(6, message(new Field(1, HasFileContentProperty.BYTE_SEQUENCE.getValue()),
                new Field(2, sequence))));
        byte[] hasFile = message(new Field(1, fileName), new Field(7, content));
        byte[] pair = message(new Field(1, PackageProperty.HAS_FILE.getValue()),
                new Field(2, PropertyOperator.EQUAL.getValue()), new Field(7, hasFile));
        byte[] header = message(new Field(1, name), new Field(2, type), new Field(3, vid));
        return message(new Field(1, header), new Field(2, message(new Field(4, pair))));
    }

    /**
     * Writes a response block list holding the given definitions, stamped with the version.
     */
    public static File write(File file, long version, byte[]... definitions) throws IOException {
        return write(file, version, new byte[0][], definitions);
    }

    /**
     * Writes the definitions with the given behavior groups.
     */
    public static File write(File file, long version, byte[][] behaviorGroups, byte[]... definitions)
            throws IOException {
        Field[] fields = new Field[definitions.length + 1];
        fields[0] = new Field(1, DefinitionFileType.RESPONSE_BLOCK_LIST.getValue());
        for (int i = 0; i < definitions.length; i++) {
            fields[i + 1] = new Field(2, definitions[i]);
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(header);
        data.write(new byte[] {'M', 'S', 'E', 'D', 'E', 'F'});
        data.writeInt(1);
        data.writeLong(version);
        data.writeInt(DefinitionFileType.RESPONSE_BLOCK_LIST.getValue());
        file.getParentFile().mkdirs();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        try {
            zip.putNextEntry(new ZipEntry("movirsc0.bin"));
            zip.write(header.toByteArray());
            zip.putNextEntry(new ZipEntry("movirsc2.bin"));
            zip.write(encrypt(message(fields)));
            Field[] groups = new Field[behaviorGroups.length];
            for (int i = 0; i < groups.length; i++) {
                groups[i] = new Field(1, behaviorGroups[i]);
            }
            zip.putNextEntry(new ZipEntry("movirsc1.bin"));
            zip.write(encrypt(message(groups)));
            zip.closeEntry();
        } finally {
            zip.close();
        }
        return file;
    }

    private static byte[] encrypt(byte[] payload) throws IOException {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(key);
            out.write(cipher.doFinal(payload));
            return out.toByteArray();
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static byte[] message(Field... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (Field field : fields) {
            if (field.value instanceof Integer) {
                out.writeInt32(field.number, (Integer) field.value);
            } else if (field.value instanceof String) {
                out.writeString(field.number, (String) field.value);
            } else {
                out.writeBytes(field.number, ByteString.copyFrom((byte[]) field.value));
            }
        }
        out.flush();
        return bytes.toByteArray();
    }

    private static final class Field {
        final int number;
        final Object value;

        Field(int number, Object value) {
            this.number = number;
            this.value = value;
        }
    }
}
