package com.pritario.n360;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

/**
 * Robolectric creates this in place of the manifest's N360App (its Test-prefixed name). On a phone
 * the system creates the content providers that the manifest declares before the application's
 * onCreate (androidx.startup's InitializationProvider runs the report card's and WorkManager's
 * initializers that way); Robolectric creates a provider only when it is first asked for, so they
 * are created here first, as the system would.
 */
public class TestN360App extends N360App {
    @Override
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
