package app.functional

import javax.inject.Qualifier

/**
 * Qualifier of the feedback feature's "error report enabled" value (LoggingEntryFragment's
 * errorReportEnabled), as its injection names it.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class ErrorReportEnabled
