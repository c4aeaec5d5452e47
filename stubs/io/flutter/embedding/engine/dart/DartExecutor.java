// Stand-in for the unserved library io.flutter (Flutter embedding), with only the members this app calls.
package io.flutter.embedding.engine.dart;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterJNI;

/** Runs Dart entry points and carries channel messages; with no Dart VM here it does neither. */
public class DartExecutor {

    public DartExecutor(@NonNull FlutterJNI flutterJNI) {
    }

    public void executeDartEntrypoint(@NonNull DartEntrypoint dartEntrypoint) {
        // No Dart VM to run the entry point in.
    }

    /** A Dart function to run, found in the app bundle at the given path. */
    public static class DartEntrypoint {
        @NonNull
        public final String pathToBundle;
        @NonNull
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(@NonNull String pathToBundle, @NonNull String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}
