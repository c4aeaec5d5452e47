// Stand-in for the unserved library com.android.databinding:baseLibrary (android.databinding), with only the members this app calls.
package android.databinding;

/** Holds a value that UI bindings read; starts null. */
public class ObservableField<T> {

    private volatile T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
