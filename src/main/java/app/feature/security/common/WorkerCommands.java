package app.feature.security.common;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import shared.feature.security.common.SettingsStore;

/**
 * The commands app security runs off the main thread on behalf of a notification.
 */
public final class WorkerCommands {

    private WorkerCommands() {
    }

    /** A command about one package. */
    public abstract static class Command {
        protected String packageName;

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public abstract void run(Context context);
    }

    /** The user chose to ignore the threat of this package: it is no longer reported. */
    public static final class IgnoreCommand extends Command {
        @Override
        public void run(Context context) {
            if (packageName == null) {
                return;
            }
            SettingsStore settingsStore = new SettingsStore(context);
            Set<String> ignoredMalware = new HashSet<>(
                    settingsStore.prefs.getStringSet("ignored_malware", new HashSet<String>()));
            ignoredMalware.add(packageName);
            settingsStore.prefs.edit().putStringSet("ignored_malware", ignoredMalware).apply();
        }
    }
}
