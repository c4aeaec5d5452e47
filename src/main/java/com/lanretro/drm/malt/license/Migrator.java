package com.lanretro.drm.malt.license;

import android.os.Build;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.lanretro.crypto.t8.Base64;
import com.lanretro.symlog.SymLogger;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

/**
 * Decode legacy obfuscated license file contents
 *
 */
final class Migrator {

    private static FileData readFileData(@NonNull byte[] fileContent) {
        SymLogger.debug("Migrator", "getFileDataFromFileContent() unobfuscate buffer of"
                + " size: " + fileContent.length);
        try {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String key = Build.MANUFACTURER + "_" + Build.MODEL;
            AesObfuscator aesObfuscator = new AesObfuscator(APP_PACKAGE_NAME, key);
            String plaintext = aesObfuscator.decrypt(fileContent);
            // Gson returns null for an empty plaintext, and decodeFileContent checks for that.
            return gson.fromJson(plaintext, FileData.class);
        } catch (JsonParseException e) {
            SymLogger.error("Migrator", "getFileDataFromFileContent() exception occurred : "
                    + e.getMessage());
        } catch (GeneralSecurityException e) {
            SymLogger.error("Migrator", "getFileDataFromFileContent() exception occurred : "
                    + e.getMessage());
        }
        return null;
    }

    static String decodeFileContent(@NonNull byte[] fileContent) {
        FileData content = readFileData(fileContent);
        // content is null after any failure in readFileData. payload is null when the JSON lacks
        // that field.
        if (content == null || content.payload == null) {
            SymLogger.debug("Migrator", "unobfuscate() returned null data from "
                    + "getFileDataFromFileContent()");
            return null;
        }
        SymLogger.debug("Migrator", "unobfuscate() read successfully");
        try {
            byte[] data = content.payload.getBytes("UTF-8");
            // The decoded bytes become a String in the platform default charset.
            return new String(Base64.b64dec(data));
        } catch (UnsupportedEncodingException e) {
            SymLogger.error("Migrator", "unobfuscate: " + e.getMessage());
            return null;
        }
    }

    private static final String APP_PACKAGE_NAME = "com.lanretro.drm.malt";
}
