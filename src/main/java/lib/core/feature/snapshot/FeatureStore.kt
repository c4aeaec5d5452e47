package lib.core.feature.snapshot

/**
 * The security dashboard's store of feature snapshots. The screen keeps one; nothing is read from
 * it (the snapshots come from the dashboard view model).
 */
class FeatureStore
