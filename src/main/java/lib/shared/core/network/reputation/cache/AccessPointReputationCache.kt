package lib.shared.core.network.reputation.cache

import android.content.Context

/**
 * The cache of access point reputations an NRS client keeps (NRSClient's default). Written from
 * its only caller, which creates it for a context and calls nothing on it: it has no members.
 */
class AccessPointReputationCache(val context: Context)
