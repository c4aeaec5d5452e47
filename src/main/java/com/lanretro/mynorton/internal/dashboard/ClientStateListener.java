/*
 * Listener that reacts to each client-state value pushed to it. It logs the value and, if the
 * fragment's view exists, refreshes the fragment's views and then sets the view's visibility from
 * the fragment's controller.
 */
package com.lanretro.mynorton.internal.dashboard;

import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.internal.models.ValueListener;

final class ClientStateListener implements ValueListener {
  final ClientStateFragment fragment;

  ClientStateListener(ClientStateFragment clientStateFragment) {
    this.fragment = clientStateFragment;
  }

  @Override
  public final void accept(Object value) {
    // The value must be an Integer, or the cast throws ClassCastException. A null value is logged
    // as the text null.
    Integer num = (Integer) value;
    MyNortonLog.logMessage("ClientStateFragment", "Client State value received: " + String.valueOf(num));
    // Skipped while the fragment has no view, so values that arrive before the view exists or
    // after it is gone change nothing.
    if (this.fragment.getView() != null) {
      // The views are refreshed before the visibility is set, so a newly shown view already holds
      // the current state.
      this.fragment.updateViews();
      this.fragment.getView().setVisibility(this.fragment.controller.getVisibility());
    }
  }
}
