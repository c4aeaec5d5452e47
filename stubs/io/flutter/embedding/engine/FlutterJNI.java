// Stand-in for the unserved library io.flutter (Flutter embedding), with only the members this app calls.
package io.flutter.embedding.engine;

/** Bridge to the native Flutter engine, which is not present here. */
public class FlutterJNI {
}
