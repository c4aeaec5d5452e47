/*
 * Gives Gson the CreditMonitoringData type for reading a credit monitoring data object.
 */
package com.lanretro.mynorton.internal.nag;

final class CreditMonitoringDataType extends com.google.gson.reflect.TypeToken<CreditMonitoringData> {}
