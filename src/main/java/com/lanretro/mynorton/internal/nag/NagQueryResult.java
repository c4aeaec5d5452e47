/*
 * Outcome of a query: a Volley error or null, plus a status code that onQueryCompleted checks only
 * when the error is null; the one-argument constructor uses 0.
 */
package com.lanretro.mynorton.internal.nag;

import com.android.volley.VolleyError;

final class NagQueryResult {
  final VolleyError error;
  final int statusCode;
  NagQueryResult(VolleyError err, int code) {
    error = err;
    statusCode = code;
  }

  NagQueryResult(VolleyError err) {
    this(err, 0);
  }
}
