/*
 * Two states of the refresh animation: running or idle.
 */
package com.pritario.feature.security

enum class RefreshAnimationStatus {
    REFRESHING, NOT_REFRESHING
}
