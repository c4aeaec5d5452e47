/*
 * Hosts a camera scan that looks for a 25-character activation key and returns it to the caller as
 * an activity result. onCreate checks OCR support first, then camera permission. It either fails,
 * routes through PermissionRationaleActivity (whose answer arrives in onActivityResult), or adds
 * OcrScanFragment. The fragment calls back through OcrScanListener: isAcceptedText matches text
 * and schedules an OcrCompletionTask, while onError and onScanReset end the screen. Back, error
 * and reset all pass null to finishWithResult, giving RESULT_CANCELED; only a non-empty string
 * yields RESULT_OK with the key.
 */
package com.lanretro.feature.psl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanretro.mobilesecuritysdk.R;
import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity;
import com.lanretro.symlog.SymLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OcrActivationKeyActivity extends FragmentActivity implements OcrScanListener {
    /**
     * Matched in onActivityResult; results for any other request code are ignored.
     */
    private static final int REQUEST_CODE = 99;
    private static final String TAG = "OcrActivationKeyActivity";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The checks run in this order, so without OCR support the screen fails at once even if
        // camera permission is also missing.
        if (!OcrScanFragment.isOcrSupported(this)) {
            SymLogger.debug(TAG, "OCR dependency is not supported. ");
            onError(OcrScanFragment$OcrError.NOT_SUPPORTED);
        } else if (!OcrScanFragment.hasCameraPermission(this)) {
            SymLogger.debug(TAG, "Camera permission not granted, go to PermissionRationale activity. ");
            Toast.makeText(this, getString(R.string.ocr_camera_permission_required), Toast.LENGTH_LONG)
                    .show();
            // The rationale screen receives the CAMERA permission in an array plus a boolean flag
            // under these extra keys; its answer comes back to onActivityResult under
            // REQUEST_CODE.
            final String[] permissions = new String[] { Manifest.permission.CAMERA };
            Intent permissionRationale = new Intent(getApplicationContext(),
                    PermissionRationaleActivity.class);
            permissionRationale.putExtra("pa_permissions", permissions);
            permissionRationale.putExtra("pa_permission_before_rationale", true);
            startActivityForResult(permissionRationale, REQUEST_CODE);
        } else {
            SymLogger.debug(TAG, "Ready to scan, add fragment. ");
            showScanFragment();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult(null);
    }

    @Override
    protected void onActivityResult(final int requestCode,
            final int resultCode,
            final Intent intent) {
        // Only RESULT_OK starts the scan; any other result code, including a cancelled rationale
        // screen, is treated as a denial and ends the activity through onError.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                SymLogger.debug(TAG, "Camera permission granted, start scan");
                showScanFragment();
            } else {
                SymLogger.debug(TAG, "Camera permission denied, send failure. ");
                onError(OcrScanFragment$OcrError.PERMISSION_DENIED);
            }
        }
    }

    @Override
    public final boolean isAcceptedText(final String text) {
        String acceptText = "";
        // Five groups of five letters or digits, where each gap may hold spaces, then hyphens,
        // then spaces, all optional; for example 'AB3DE-12345 - FGH1J-67890-KLMNO' and the
        // unbroken 25-character run 'AB3DE12345FGH1J67890KLMNO' both match.
        String pattern = "[a-zA-Z0-9]{5}\\s*-*\\s*[a-zA-Z0-9]{5}\\s*-*\\s*[a-zA-Z0-9]{5}"
                + "\\s*-*\\s*[a-zA-Z0-9]{5}\\s*-*\\s*[a-zA-Z0-9]{5}";

        if (!TextUtils.isEmpty(text)) {
            Pattern regex = Pattern.compile(pattern);
            final Matcher m = regex.matcher(text);
            // find searches anywhere in the text, so surrounding words are dropped, while group(0)
            // keeps any separators inside the match.
            if (m.find()) {
                acceptText = m.group(0);
            }
        }

        if (!TextUtils.isEmpty(acceptText)) {
            // The completion task runs on the main thread after 1000 ms; returning true lets the
            // fragment outline the matched block in the meantime.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new OcrCompletionTask(this, acceptText), 1000);
            return true;
        }

        return false;
    }

    @Override
    public final void onError(final OcrScanFragment$OcrError error) {
        SymLogger.debug(TAG, "OCR scan failed, quit. ");

        // getMessage returns an empty string for a constant without a case, and then no toast is
        // shown.
        if (!TextUtils.isEmpty(error.getMessage(this))) {
            Toast.makeText(this, error.getMessage(this),
                    Toast.LENGTH_LONG)
                    .show();
        }

        finishWithResult(null);
    }

    @Override
    public final void onScanReset() {
        SymLogger.debug(TAG, "OCR scan stopped.");
        finishWithResult(null);
    }

    @VisibleForTesting
    private void showScanFragment() {
        // The layout is set only here, so the activity shows no content while permission is being
        // requested. replace under the 'ocr_tag' tag swaps out any earlier scan fragment.
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws once state
        // is saved, which can be the case when this runs from onActivityResult.
        setContentView(R.layout.activity_ocr_activation_key);
        OcrScanFragment scanFragment = new OcrScanFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.ocr_fragment_container, scanFragment, "ocr_tag")
                .commitAllowingStateLoss();
    }

    @VisibleForTesting
    final void finishWithResult(@Nullable final String result) {
        // Null and empty both count as no key and finish with RESULT_CANCELED and no data;
        // otherwise the key goes in extra 'key_ocr_value' with RESULT_OK.
        if (TextUtils.isEmpty(result)) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("key_ocr_value", result);
            setResult(RESULT_OK, data);
        }

        finish();
    }
}
