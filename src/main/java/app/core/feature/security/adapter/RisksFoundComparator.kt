package app.core.feature.security.adapter

import app.core.feature.security.risk.Risk
import app.core.feature.security.risk.RiskMapper

/** High category risks first, then by type. */
class RisksFoundComparator : Comparator<Risk> {
    private val mapper = RiskMapper()

    override fun compare(a: Risk, b: Risk): Int {
        val byCategory = (mapper.getMappedRisk(b.type)?.catG ?: 0) - (mapper.getMappedRisk(a.type)?.catG ?: 0)
        return if (byCategory != 0) byCategory else a.type - b.type
    }
}
