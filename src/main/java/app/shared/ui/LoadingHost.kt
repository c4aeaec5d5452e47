package app.shared.ui

/**
 * An activity that shows a loading state over the screens it hosts. Fragments call it through a
 * safe cast, so a host that is not a LoadingHost skips it.
 */
interface LoadingHost {
    fun setLoading(loading: Boolean)
}
