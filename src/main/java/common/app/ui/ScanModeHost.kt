package common.app.ui

/**
 * An activity that changes its look while a scan is shown.
 */
interface ScanModeHost {
    fun setScanMode(scanning: Boolean)
}
