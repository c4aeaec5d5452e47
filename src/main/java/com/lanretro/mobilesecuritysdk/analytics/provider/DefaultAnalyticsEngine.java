/*
 * Implements AnalyticsEngine but adds no fields or methods.
 */
package com.lanretro.mobilesecuritysdk.analytics.provider;

final class DefaultAnalyticsEngine
    implements AnalyticsEngine {

}
