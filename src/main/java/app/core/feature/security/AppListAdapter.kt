package app.core.feature.security

/**
 * The adapter of a list of apps on app security's main screen (the screen keeps one only while its
 * view lives).
 */
class AppListAdapter
