/*
 * Turns a JSON text with a "countries" array into a list of country entries through a Gson
 * instance with default settings.
 */
package com.lanretro.feature.appadvisor;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

final class CountryListResponse {
    /**
     * Stays null when the key is absent.
     */
    @SerializedName("countries") List<CountryInfo> countries;

    /**
     * @throws JsonSyntaxException if {@code json} cannot be mapped
     */
    public static CountryListResponse parse(String json) {
        return new GsonBuilder()
                .create()
                .fromJson(json, CountryListResponse.class);
    }
}
