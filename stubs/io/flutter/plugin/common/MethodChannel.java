// Stand-in for the unserved library io.flutter (Flutter embedding), with only the members this app calls.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Named channel for method calls between the app and Dart. No Dart code runs here, so calls sent
 * to Dart are dropped and the handler is never called.
 */
public class MethodChannel {

    private final DartExecutor messenger;
    private final String name;
    private MethodCallHandler handler;

    public MethodChannel(@NonNull DartExecutor messenger, @NonNull String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(@NonNull String method, @Nullable Object arguments) {
        // No Dart side to receive the call.
    }

    public void setMethodCallHandler(@Nullable MethodCallHandler handler) {
        this.handler = handler;
    }

    /** Handles calls that Dart makes on this channel. */
    public interface MethodCallHandler {
        void onMethodCall(@NonNull MethodCall call, @NonNull Result result);
    }

    /** Reply to a call received from Dart. */
    public interface Result {
    }
}
