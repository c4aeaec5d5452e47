package app.core.feature.security.adapter

import app.core.feature.security.risk.Risk

/** Ignored risks in the order of their types. */
class IgnoredRisksComparator : Comparator<Risk> {
    override fun compare(a: Risk, b: Risk): Int = a.type - b.type
}
