/*
 * Declares one testing event type, BrandingUpdateComplete.
 */
package com.lanretro.feature.psl;

enum Event$TestingEventType {
    BrandingUpdateComplete
}
