/*
 * Gives Gson the DeviceSecurityData type for reading a device security data object.
 */
package com.lanretro.mynorton.internal.nag;

final class DeviceSecurityDataType extends com.google.gson.reflect.TypeToken<DeviceSecurityData> {}
