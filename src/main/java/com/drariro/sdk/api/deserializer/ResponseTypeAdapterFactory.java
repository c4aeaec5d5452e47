/*
 * Supplies a custom adapter for the exact Torrent type only; for any other type it returns null,
 * which lets Gson try its next factory.
 */
package com.drariro.sdk.api.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import sdk.vpn.core.api.models.Torrent;

public class ResponseTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Skipping this factory yields the adapter Gson would otherwise use, so the wrapper cannot
        // call back into itself.
        TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter(ResponseTypeAdapterFactory.this, type);

        TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        if(type.getRawType().equals(Torrent.class)) {
            return (TypeAdapter<T>) new TorrentsTypeAdapter((TypeAdapter<Torrent>) delegateAdapter, elementAdapter);
        } else {
            return null;
        }
    }
}
