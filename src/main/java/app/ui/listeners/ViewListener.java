/*
 * Declares a pair of callbacks, onAttach and onDetach, each taking a View of subtype T.
 */
package app.ui.listeners;

import android.view.View;

public interface ViewListener<T extends View> {

    void onAttach(T v);

    void onDetach(T v);
}
