/*
 * Base for the per-state panels of ProductStateView. Subclasses show and fill their panel in bind
 * and hide it in unbind.
 */
package com.lanretro.mynorton.internal.dashboard;

abstract class StateHolder {

    final ProductStateView view;

    StateHolder(final ProductStateView view) {
        this.view = view;
    }

    abstract void bind();

    abstract void unbind();
}
