package app.annotations

/**
 * Written from its use (issue 14): a marker on the paywall's view model, whose meaning the
 * sources don't give; it changes nothing at run time.
 */
@Target(AnnotationTarget.CLASS)
annotation class y0
