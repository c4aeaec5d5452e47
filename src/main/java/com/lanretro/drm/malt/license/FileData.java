package com.lanretro.drm.malt.license;

import com.google.gson.annotations.SerializedName;

/**
 * JSON content of a legacy license file
 *
 */
final class FileData {
    /**
     * This key must match the JSON in existing files; the Java field name can change, the
     * annotation value cannot.
     */
    @SerializedName("ED00A8E9-3108-4D6B-B4BB-5222C1BF7312")
    public String payload;
}
