/*
 * Keeps one ReportCardComponent in a mutable companion slot, null until assigned.
 */
package com.pritario.reportcard.internal

/**
 * Holds the shared [ReportCardComponent].
 */
class ReportCardHolder(val component: ReportCardComponent) {
    companion object {
        var instance: ReportCardHolder? = null
    }
}
