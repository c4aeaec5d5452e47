package app.cleaner.feature.core.reportcard

/** A report card that may ask for a rating once it is dismissed. */
interface RateAfterDismissHost {
    fun setShowRateAfterDismiss(isPrimaryIntent: Boolean)
}
