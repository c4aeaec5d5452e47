// Stand-in for the unserved library com.android.databinding:baseLibrary (android.databinding), with only the members this app calls.
package android.databinding;

/** Holds an int that UI bindings read; starts 0. */
public class ObservableInt {

    private volatile int value;

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
