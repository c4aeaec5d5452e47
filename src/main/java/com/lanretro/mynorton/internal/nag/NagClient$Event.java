/*
 * Events fed to the NagClient state machine; toString returns each constant's own name.
 */
package com.lanretro.mynorton.internal.nag;

import android.support.annotation.VisibleForTesting;

@VisibleForTesting
enum NagClient$Event {
    /**
     * Fired by handleAuthorityChange and by AuthorityChangeGuard; only NOT_BOUND has a transition
     * for it, to BIND_PENDING.
     */
    AUTHORITY_CHANGED,
    BIND_FAILED,
    BIND_SUCCESS,
    TOKEN_RESTORED,
    /**
     * Moves IDLE to RESTORE_TOKEN; in NOT_BOUND it goes through AuthorityChangeGuard, which may
     * rebind instead.
     */
    SERVER_DATA_CHANGED,
    QUERY_FAILED,
    QUERY_SUCCESS,
    ;

    @Override
    public final String toString() {
      switch(this) {
        case AUTHORITY_CHANGED:
          return "AUTHORITY_CHANGED";
        case BIND_FAILED:
          return "BIND_FAILED";
        case BIND_SUCCESS:
          return "BIND_SUCCESS";
        case TOKEN_RESTORED:
          return "TOKEN_RESTORED";
        case SERVER_DATA_CHANGED:
          return "SERVER_DATA_CHANGED";
        case QUERY_FAILED:
          return "QUERY_FAILED";
        case QUERY_SUCCESS:
          return "QUERY_SUCCESS";
        default:
          return "EVENT_NONE";
      }
    }
  }
