// Stand-in for the unserved library io.flutter (Flutter embedding), with only the members this app calls.
package io.flutter.embedding.engine.loader;

/** Locates the Flutter app bundle inside the APK assets. */
public class FlutterLoader {

    /** The asset directory Flutter's build places the app bundle in. */
    private static final String FLUTTER_ASSETS_DIR = "flutter_assets";

    public String findAppBundlePath() {
        return FLUTTER_ASSETS_DIR;
    }
}
