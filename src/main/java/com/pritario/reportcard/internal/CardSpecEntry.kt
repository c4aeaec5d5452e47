package com.pritario.reportcard.internal

import com.pritario.reportcard.FeatureCardSpec

/**
 * A registered card spec provider; [enabled] is the force flag passed on its next call.
 */
internal data class CardSpecEntry(
    var enabled: Boolean,
    val getCardSpec: suspend (range: Int, force: Boolean) -> FeatureCardSpec
)
