// Stand-in for the unserved library com.android.databinding:baseLibrary (android.databinding), with only the members this app calls.
package android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Inflates a layout into its generated binding. A binding is created by the generated mapper of
 * the module that owns the layout, and this build contains no such mapper for the app's layouts,
 * so inflate reports that data binding is not available.
 */
public class DataBindingUtil {

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent) {
        throw new UnsupportedOperationException("Data binding is not available in this build: "
                + "no generated binding for layout 0x" + Integer.toHexString(layoutId));
    }
}
