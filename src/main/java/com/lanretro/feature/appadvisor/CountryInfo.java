/*
 * Holds the fields Gson maps from a country JSON record: the latlng number array and the two- and
 * three-letter country codes.
 */
package com.lanretro.feature.appadvisor;

import com.google.gson.annotations.SerializedName;

/*
 * Object for storing country information.
 */
final class CountryInfo {

    @SerializedName("latlng")
    double[] latLng;

    @SerializedName("alpha3Code")
    String alpha3Code;

    @SerializedName("alpha2Code")
    String alpha2Code;
}
