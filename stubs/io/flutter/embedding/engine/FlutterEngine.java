// Stand-in for the unserved library io.flutter (Flutter embedding), with only the members this app calls.
package io.flutter.embedding.engine;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.plugin.platform.PlatformViewsController;

/** A Flutter engine without the native engine: it owns a DartExecutor that runs no Dart code. */
public class FlutterEngine {

    private final DartExecutor dartExecutor;

    public FlutterEngine(@NonNull Context context, @Nullable FlutterLoader flutterLoader,
                         @NonNull FlutterJNI flutterJNI,
                         @NonNull PlatformViewsController platformViewsController,
                         @Nullable String[] dartVmArgs, boolean automaticallyRegisterPlugins,
                         boolean waitForRestorationData) {
        dartExecutor = new DartExecutor(flutterJNI);
    }

    @NonNull
    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
