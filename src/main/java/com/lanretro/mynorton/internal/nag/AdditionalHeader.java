/*
 * Gson-mapped name and value pair for one extra HTTP header.
 */
package com.lanretro.mynorton.internal.nag;

import com.google.gson.annotations.SerializedName;

final class AdditionalHeader {

  @SerializedName("name")
  String name;

  @SerializedName("value")
  String value;

}
