/*
 * Holds the LiveUpdateComponent results under the JSON key "components". The list starts empty
 * rather than null, and toString renders the whole object as JSON through Gson.
 */
package com.lanretro.feature.management.command.liveupdate;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * LiveUpdate response object.
 */
public class LiveUpdateResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("components")
    public List<LiveUpdateComponent> components = new LinkedList<>();

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
