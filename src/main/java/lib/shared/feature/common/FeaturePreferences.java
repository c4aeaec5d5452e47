package lib.shared.feature.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App security's own state (the smart scan's state and its count of definition updates), kept
 * apart from the user's settings.
 */
public class FeaturePreferences {

    public final SharedPreferences preferences;

    public FeaturePreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_security_feature", Context.MODE_PRIVATE);
    }
}
