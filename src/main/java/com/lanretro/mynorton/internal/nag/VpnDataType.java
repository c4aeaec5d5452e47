/*
 * Gives Gson the VpnData type for reading a VPN data object.
 */
package com.lanretro.mynorton.internal.nag;

final class VpnDataType extends com.google.gson.reflect.TypeToken<VpnData> {}
