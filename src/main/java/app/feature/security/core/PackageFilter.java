package app.feature.security.core;

import android.content.Context;
import android.content.Intent;

/**
 * Which package change broadcasts app security acts on: a change of the whole app (its enabled
 * state: the changed components name the package itself), not of single components, and not of
 * this app.
 */
public class PackageFilter {

    private final Context context;
    private final Intent intent;

    public PackageFilter(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        this.intent = intent;
    }

    public boolean accepts(String packageName) {
        if (packageName == null || packageName.isEmpty() || packageName.equals(context.getPackageName())) {
            return false;
        }
        String[] components = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_COMPONENT_NAME_LIST);
        if (components == null) {
            return true;
        }
        for (String component : components) {
            if (packageName.equals(component)) {
                return true;
            }
        }
        return false;
    }
}
