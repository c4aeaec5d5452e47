/*
 * Supplies protocol responses, either current or latest, each optionally for a given URI.
 */
package com.lanretro.feature.psl;

import com.lanretro.drm.malt.protocol.Response;

interface ResponseSource {

    Response fetchResponse();

    Response fetchResponseFor(String uri);

    Response fetchLatestResponse();

    Response fetchLatestResponseFor(String uri);
}
