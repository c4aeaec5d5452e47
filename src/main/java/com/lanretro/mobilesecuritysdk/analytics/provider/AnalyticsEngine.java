/*
 * Declares no methods; DefaultAnalyticsEngine implements it.
 */
package com.lanretro.mobilesecuritysdk.analytics.provider;

public interface AnalyticsEngine {

}
