/*
 * Returns the card's generateCardSpec as a suspend function taking the day range and the
 * initial-call flag.
 */
package com.pritario.feature.appsecurity

import com.pritario.reportcard.FeatureCardSpec

@Suppress("EXPERIMENTAL_API_USAGE")
fun generateCardSpecRef(card: AppSecurityReportCard): suspend (Int, Boolean) -> FeatureCardSpec {
    return card::generateCardSpec
}
