// Stand-in for the unserved library io.flutter (Flutter embedding), with only the members this app calls.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A method name with its arguments, as received on a MethodChannel. */
public final class MethodCall {

    @NonNull
    public final String method;

    @Nullable
    public final Object arguments;

    public MethodCall(@NonNull String method, @Nullable Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
