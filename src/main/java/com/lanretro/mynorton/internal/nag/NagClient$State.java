/*
 * States of the NagClient state machine. The client is NOT_BOUND until an authority arrives,
 * BIND_PENDING while binding, QUERY_PENDING while querying, IDLE after a query and RESTORE_TOKEN
 * while refreshing the token.
 */
package com.lanretro.mynorton.internal.nag;

import android.support.annotation.VisibleForTesting;

@VisibleForTesting
enum NagClient$State {
    NOT_BOUND,
    BIND_PENDING,
    QUERY_PENDING,
    IDLE,
    RESTORE_TOKEN;

    @Override
    public final String toString() {
      switch(this) {
        case NOT_BOUND:
          return "NOT_BOUND";
        case BIND_PENDING:
          return "BIND_PENDING";
        case QUERY_PENDING:
          return "QUERY_PENDING";
        case IDLE:
          return "IDLE";
        case RESTORE_TOKEN:
          return "RESTORE_TOKEN";
        default:
          return "STATE_NONE";
      }
    }
  }
