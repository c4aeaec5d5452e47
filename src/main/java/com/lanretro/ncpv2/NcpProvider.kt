/*
 * Bundles product property queries, OAuth token fetches and notification/UI callbacks into one
 * interface for a single implementer.
 */
package com.lanretro.ncpv2

interface NcpProvider : ProductPropertyProvider, OAuthProvider, ProductProvider
