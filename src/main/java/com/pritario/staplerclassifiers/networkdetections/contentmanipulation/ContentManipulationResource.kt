/*
 * One resource to check, with its URL, captive marker, expected hashes, known domains and link
 * class, read from snake_case JSON keys.
 */
package com.pritario.staplerclassifiers.networkdetections.contentmanipulation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so each key must appear in the decoded JSON.
 */
@Serializable
data class ContentManipulationResource(
    val url: String,
    @SerialName("captive_magic")
    val captiveMagic: String,
    @SerialName("expected_hashes")
    val expectedHashes: List<String>,
    @SerialName("known_domains")
    val knownDomains: List<String>,
    @SerialName("link_class")
    val linkClass: String
)
