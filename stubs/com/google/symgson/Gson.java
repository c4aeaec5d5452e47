// Stand-in for the unserved library com.google.symgson (a renamed copy of Gson), with only the members this app calls; the work is done by com.google.gson.
package com.google.symgson;

import com.google.gson.GsonBuilder;
import com.google.symgson.annotations.SerializedName;

import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * Converts objects to and from JSON by handing the work to a com.google.gson.Gson. Fields keep
 * the names given by this package's SerializedName, and com.google.gson's JsonSyntaxException
 * is rethrown as this package's.
 */
public final class Gson {

    private final com.google.gson.Gson gson = new GsonBuilder()
            .setFieldNamingStrategy(Gson::fieldName)
            .create();

    private static String fieldName(Field field) {
        SerializedName name = field.getAnnotation(SerializedName.class);
        return name != null ? name.value() : field.getName();
    }

    public <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        try {
            return gson.fromJson(json, classOfT);
        } catch (com.google.gson.JsonSyntaxException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        try {
            return gson.fromJson(json, typeOfT);
        } catch (com.google.gson.JsonSyntaxException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException {
        try {
            return gson.fromJson(json, classOfT);
        } catch (com.google.gson.JsonSyntaxException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public String toJson(Object src, Type typeOfSrc) {
        return gson.toJson(src, typeOfSrc);
    }
}
