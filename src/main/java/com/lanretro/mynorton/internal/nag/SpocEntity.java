/*
 * Gson-mapped SPOC registration target; channel is kept as a string and parsed to an int by
 * BindSuccessListener.
 */
package com.lanretro.mynorton.internal.nag;

import com.google.gson.annotations.SerializedName;

class SpocEntity {

  @SerializedName("entityId")
  String entityId;

  @SerializedName("channel")
  String channel;

}
