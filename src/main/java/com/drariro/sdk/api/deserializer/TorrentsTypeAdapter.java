/*
 * Reshapes the "exe_name" member as torrents move between JSON and the Torrent model: the raw JSON
 * holds it as an object mapping names to packages, while the tree the delegate reads and writes
 * holds it as an array of {name, package} objects. Reading parses raw JSON with elementAdapter,
 * rewrites the member and hands the tree to delegate. Writing runs the same steps in reverse. Both
 * directions add an empty "exe_name" when it is missing, so the output always carries the member.
 */
package com.drariro.sdk.api.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import sdk.vpn.core.api.models.Torrent;

import java.io.IOException;
import java.util.Map;

/**
 * Extends the raw TypeAdapter, so write receives Object and must be given a Torrent, or the cast
 * below throws ClassCastException.
 */
public class TorrentsTypeAdapter extends TypeAdapter {
    public TypeAdapter<Torrent> delegate;
    public TypeAdapter<JsonElement> elementAdapter;

    public TorrentsTypeAdapter(TypeAdapter<Torrent> delegate, TypeAdapter<JsonElement> elementAdapter) {
        this.delegate = delegate;
        this.elementAdapter = elementAdapter;
    }
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        Torrent torrent = (Torrent) value;

        // The delegate produces the model-shaped tree, in which "exe_name" is an array.
        JsonElement tree = delegate.toJsonTree(torrent);

        if (tree.isJsonNull()) {
            out.nullValue();
            return;
        }

        if (!tree.isJsonObject()) {
            throw new JsonSyntaxException("Torrent is not object");
        }

        JsonObject jsonObject = tree.getAsJsonObject();

        // Turns the array of {name, package} objects back into a name -> package object
        JsonObject exeObject = new JsonObject();

        if (jsonObject.has("exe_name")) {
            JsonElement exeNameElement = jsonObject.get("exe_name");

            if (!exeNameElement.isJsonArray()) {
                throw new JsonSyntaxException("'exe_name' should be an array");
            }

            JsonArray exeNameArray = exeNameElement.getAsJsonArray();

            for (JsonElement exeElement : exeNameArray) {
                // Each element must be an object with a string "name", or the getters throw; when
                // a name repeats, the later package replaces the earlier one.
                JsonObject exeNameObject = exeElement.getAsJsonObject();

                exeObject.add(
                        exeNameObject.get("name").getAsString(),
                        exeNameObject.get("package")
                );
            }

            // The member is removed and then added back, so [{"name":"a","package":"p"}] becomes
            // {"a":"p"}.
            jsonObject.remove("exe_name");
        }

        jsonObject.add("exe_name", exeObject);

        elementAdapter.write(out, tree);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonElement tree = elementAdapter.read(in);

        if (tree.isJsonNull()) {
            return null;
        }

        if (!tree.isJsonObject()) {
            throw new JsonSyntaxException("Torrent is not object");
        }

        JsonObject jsonObject = tree.getAsJsonObject();

        // Turns the name -> package object into an array of {name, package} objects
        JsonArray exeArray = new JsonArray();

        if (jsonObject.has("exe_name")) {
            JsonElement exeNameElement = jsonObject.get("exe_name");

            if (!exeNameElement.isJsonObject()) {
                throw new JsonSyntaxException("'exe_name' should be an object");
            }

            JsonObject exeNameObject = exeNameElement.getAsJsonObject();

            // Entries come out in the object's own order, so {"a":"p","b":"q"} becomes
            // [{"name":"a","package":"p"},{"name":"b","package":"q"}].
            for (Map.Entry<String, JsonElement> entry : exeNameObject.entrySet()) {
                JsonObject mergedObject = new JsonObject();
                mergedObject.add("name", new JsonPrimitive(entry.getKey()));
                // Looking the key up again gives the same element as entry.getValue().
                mergedObject.add("package", exeNameObject.get(entry.getKey()));

                exeArray.add(mergedObject);
            }

            jsonObject.remove("exe_name");
        }

        jsonObject.add("exe_name", exeArray);

        // jsonObject is the same object as tree, so the delegate sees the rewritten array form.
        return delegate.fromJsonTree(tree);
    }
}
