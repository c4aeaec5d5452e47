// Stand-in for the unserved library com.android.databinding:baseLibrary (android.databinding), with only the members this app calls.
package android.databinding;

import android.view.View;

/**
 * Base of the generated binding classes: it keeps the root view of the inflated layout.
 * Property-change callbacks are not supported, so notifyPropertyChanged has no one to tell.
 */
public abstract class ViewDataBinding {

    private final View root;

    /**
     * @param bindingComponent the generated binding component, unused here
     * @param root the root view of the inflated layout
     * @param localFieldCount the number of observables the binding watches, unused here
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public void notifyPropertyChanged(int fieldId) {
        // No property-change callbacks are registered.
    }
}
