/*
 * Writes a ComponentName as a JSON object with mPackage and mClass fields, or as JSON null, and
 * reads that form back.
 */
package com.lanretro.feature.linkguard.internal.core;

import android.content.ComponentName;
import android.support.annotation.VisibleForTesting;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@VisibleForTesting
final class ComponentNameAdapter extends TypeAdapter<ComponentName> {
    @Override
    public final void write(JsonWriter out, ComponentName value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("mPackage");
        out.value(value.getPackageName());
        out.name("mClass");
        out.value(value.getClassName());
        out.endObject();
    }

    @Override
    public final ComponentName read(JsonReader in) throws IOException {
        // A JSON null must be consumed with nextNull before returning, or the reader is left on an
        // unread token.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        in.beginObject();
        String mPkg = null;
        String mCls = null;
        while (in.hasNext()) {
            String key = in.nextName();
            switch (key) {
                case "mPackage":
                    mPkg = in.nextString();
                    break;
                case "mClass":
                    mCls = in.nextString();
                    break;
                // Unknown keys are skipped, so extra fields in stored JSON do not break reading.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Key order does not matter, but both keys are required; for example an object with only
        // mPackage reads as null.
        if (mPkg != null && mCls != null) {
            return new ComponentName(mPkg, mCls);
        }
        return null;
    }
}
