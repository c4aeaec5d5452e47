/*
 * Shows the end-user agreement stored as a raw resource and turns the web addresses in it into
 * tappable links. onCreate reads the resource as UTF-8 text, sets it on the text view, then adds
 * links only if some app can open a web address.
 */
package com.lanretro.mobilesecurity.ui.g4;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.RawRes;
import android.support.v7.app.AppCompatActivity;
import android.text.util.Linkify;
import android.widget.TextView;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.symlog.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

import org.apache.http.util.EncodingUtils;

public class EulaDisplayActivity extends AppCompatActivity {
    private static final String TAG = "EulaDisplay";
    private TextView eulaTextView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eula_display_activity);

        final String eula = readRawResource(R.raw.eula);

        eulaTextView = (TextView) findViewById(R.id.eula_textView);
        eulaTextView.setText(eula);
        // Must run after setText, because Linkify scans the text the view already holds.
        linkifyUrls();
    }

    /**
     * Sizes the buffer from available() and reads once. On a read error it logs and returns an
     * empty string, and the stream is closed in either case.
     */
    private String readRawResource(@RawRes final int resName) {
        InputStream in = getResources().openRawResource(resName);
        byte[] buffer;


        try {
            buffer = new byte[in.available()];
            in.read(buffer);
        } catch (IOException e) {
            Logger.error(TAG, "Error while reading Eula resource file : " + e.getMessage());
            return "";
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                Logger.error(TAG, "Error while closing file handler");
            }
        }

        return EncodingUtils.getString(buffer, "UTF-8");
    }

    private void linkifyUrls() {
        if (isBrowserAvailable()) {
            Logger.debug(TAG, "Adding links to urls in eula text");
            Pattern p = Pattern.compile("\\b(http[s]?:\\/\\/)?www\\.[-a-zA-Z0-9:%._\\+~#=]{2,256}\\.[a-z]{2,6}\\b([-a-zA-Z0-9:%_\\+.~#?&//=]*)");
            Linkify.addLinks(eulaTextView, p, "http://");
        }
    }

    private boolean isBrowserAvailable() {
        // The address only serves as a probe, and resolveActivity gives null when no installed
        // activity handles viewing it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.acme.example"));
        ComponentName executableApp = browserIntent.resolveActivity(getPackageManager());
        return executableApp != null;
    }
}
