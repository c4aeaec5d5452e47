package app.platform.feature.security.web

/** Orders the browser list by label, ignoring case. */
object BrowserLabelComparator : Comparator<BrowserItem> {
    override fun compare(first: BrowserItem, second: BrowserItem): Int =
        String.CASE_INSENSITIVE_ORDER.compare(first.title, second.title)
}
