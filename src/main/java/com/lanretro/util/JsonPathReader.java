/*
 * Parses a JSON string once and reads single values from it by dotted paths such as
 * "$.items[2].name". parsePath splits the path into PathSegment records, resolve walks the parsed
 * tree through them from the root, and query turns the element it finds into text. Bad paths,
 * absent members and elements of the wrong type all surface as JsonSyntaxException.
 */
package com.lanretro.util;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

public final class JsonPathReader {
    private final JsonElement root;

    /**
     * Parsing happens here, so malformed JSON fails when the reader is built rather than at query
     * time.
     */
    public JsonPathReader(@NonNull String json) {
        new JsonParser();
        root = JsonParser.parseString(json);
    }

    @NonNull
    public final String query(@NonNull String path) {
        JsonElement ele = resolve(path);
        // String primitives come back as raw text without quotes, and everything else comes back
        // as JSON text, for example "a" gives a, 5 gives 5 and {"x":1} gives {"x":1}.
        if (ele instanceof JsonPrimitive && ele.getAsJsonPrimitive().isString()) {
            return ele.getAsString();
        } else {
            return ele.toString();
        }

    }

    @NonNull
    private JsonElement resolve(@NonNull String path) {
        List<PathSegment> segments = parsePath(path);
        // The first segment is the "$" root, so its name is never looked up and only its optional
        // index is used, as in "$[0]".
        PathSegment firstSegment = segments.get(0);

        try {
            JsonElement ele = root;
            if (firstSegment.isArray) {
                ele = root.getAsJsonArray().get(firstSegment.index);
            }

            // Each later segment names a member of the current object, and an optional index then
            // selects from that member's array.
            for (int i = 1; i < segments.size(); ++i) {
                PathSegment seg = segments.get(i);
                ele = ele.getAsJsonObject().get(seg.name);
                // JsonObject.get returns null for an absent member, which is turned into an
                // exception that names the missing member.
                if (ele == null) {
                    throw new JsonSyntaxException("No such element: " + seg.name);
                }

                if (seg.isArray) {
                    ele = ele.getAsJsonArray().get(seg.index);
                }
            }

            return ele;
        } catch (IllegalStateException e) {
            throw new JsonSyntaxException(e);
        }
    }

    private static List<PathSegment> parsePath(@NonNull String path) {
        // Splits on a literal dot, so "$.a.b[1]" becomes "$", "a" and "b[1]".
        String[] splits = path.split("\\.");
        if (splits.length != 0 && splits[0].startsWith("$")) {
            List<PathSegment> segments = new ArrayList<>(splits.length);

            for (String split : splits) {
                PathSegment seg = new PathSegment();
                if (split.endsWith("]")) {
                    // Splitting at the last '[' turns "b[1]" into name "b" and index 1, while a
                    // non-numeric index such as "b[x]" throws.
                    int pos = split.lastIndexOf('[');
                    if (pos == -1) {
                        throw new JsonSyntaxException("Array index is illegal");
                    }

                    String idxStr = split.substring(pos + 1, split.length() - 1);

                    try {
                        seg.index = Integer.parseInt(idxStr);
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }

                    seg.name = split.substring(0, pos);
                    seg.isArray = true;
                } else {
                    seg.name = split;
                    seg.isArray = false;
                }

                segments.add(seg);
            }

            return segments;
        } else {
            throw new JsonSyntaxException("Json path must start with $");
        }
    }
}
