// Stand-in for the unserved library com.android.databinding:baseLibrary (android.databinding), with only the members this app calls.
package android.databinding;

/** Holds a boolean that UI bindings read; starts false. */
public class ObservableBoolean {

    private volatile boolean value;

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
