package app.annotations

/**
 * Written from its use (issue 14): a marker on the paywall's view model and its screens' observers, whose meaning the
 * sources don't give; it changes nothing at run time.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class y0
