// Stand-in for the unserved library io.flutter (Flutter embedding), with only the members this app calls.
package io.flutter.plugin.platform;

/** Manages Android views embedded in Flutter content; this app embeds none. */
public class PlatformViewsController {
}
