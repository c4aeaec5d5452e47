// Stand-in for the unserved library io.flutter (Flutter embedding), with only the members this app calls.
package io.flutter.embedding.android;

/** How a FlutterFragment draws its content. */
public enum RenderMode {
    texture
}
