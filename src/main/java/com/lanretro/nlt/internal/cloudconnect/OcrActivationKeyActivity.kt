/*
 * Hosts a camera OCR fragment that scans for an activation key and returns it to the caller as an
 * activity result. On creation it checks OCR support (unless the caller forces it) and camera
 * permission, then adds the scanning fragment or requests the permission. The fragment reports
 * text through onTextDetected, and the first match of the key pattern ends the activity with
 * RESULT_OK one second later. Errors, dismissal, back press and refused permission all end in
 * finishWithOcrValue(null), which sets RESULT_CANCELED.
 */
package com.lanretro.nlt.internal.cloudconnect

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.lanretro.symlog.Logger
import com.lanretro.ncpv2.R
import java.util.regex.Pattern

class OcrActivationKeyActivity: FragmentActivity(), OcrScanFragment.OcrCallback {

    /**
     * This is a contract for OCR capture. It looks for proper string value and convert to OCR result.
     */
    override fun onTextDetected(text: String): Boolean {
        // Matches five groups of five letters or digits, separated by any run of spaces or hyphens
        // or by nothing, so "AAAAA-BBBBB-CCCCC-DDDDD-EEEEE", "AAAAA BBBBB CCCCC DDDDD EEEEE" and
        // 25 characters in a row all match.
        val pattern = Pattern.compile("[a-zA-Z0-9]{5}\\s*-*\\s*[a-zA-Z0-9]{5}\\s*-*\\s*[a-zA-Z0-9]{5}" +
                "\\s*-*\\s*[a-zA-Z0-9]{5}\\s*-*\\s*[a-zA-Z0-9]{5}")
        val matcher = pattern.matcher(text)
        var ocr_result = ""
        // find() searches anywhere in the text, and group(0) keeps the separators exactly as they
        // were read.
        if (text.isNotEmpty() && matcher.find()) {
            ocr_result = matcher.group(0)
        }
        if (ocr_result.length > 0) {//complete
            // The local val gives the delayed lambda a fixed copy of the result.
            val ocr = ocr_result
            Handler(Looper.getMainLooper()).postDelayed({
                Logger.info("nlt", "Complete, send result and quit. ")
                finishWithOcrValue(ocr)
            }, 1000)//Wait 1 second before sending the result.
            // Returns true only when a key was found, and false for text that does not match.
            return true
        }
        return false
    }

    override fun onDismissClicked() {
        Logger.info("nlt", "OCR scan stopped.")
        finishWithOcrValue(null)
    }

    /**
     * Null and empty values both count as cancellation; any other value goes back under
     * OCR_ACTIVATION_DATA_KEY.
     */
    fun finishWithOcrValue(ocrValue: String?) {
        if (ocrValue == null || ocrValue.length == 0) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            val intent = Intent()
            intent.putExtra(OCR_ACTIVATION_DATA_KEY, ocrValue)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun onError(error: OcrScanFragment.OcrError) {
        Logger.warn("nlt", "OCR scan failed, quit.")
        // Shows the error's text in a toast before closing, because the result itself carries no
        // error detail.
        Toast.makeText(this, error.getMessage(this), Toast.LENGTH_LONG).show()
        finishWithOcrValue(null)
    }

    override fun onBackPressed() {
        Logger.debug("nlt", "OcrScanActivity::onBackPressed")
        finishWithOcrValue(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nlt_activity_ocr_activation_key)
        // The caller can set this extra to skip the support check.
        val alwaysSupported = intent.getBooleanExtra(OCR_ALWAYS_SUPPORTED_EXTRA_KEY, false)
        val supported = OcrScanFragment.isOcrKeySupported(this)
        if (!supported && !alwaysSupported) {
            Logger.error("nlt", "OCR dependency is not supported.")
            // onError already finishes the activity, so returning here keeps the permission check
            // and fragment setup from running.
            onError(OcrScanFragment.OcrError.NOT_SUPPORTED)
            return
        }
        val permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (permission == PackageManager.PERMISSION_GRANTED) {
            Logger.debug("nlt", "Ready to scan, add fragment.")
            val manager = supportFragmentManager
            val transaction = manager.beginTransaction()
            // After recreation the fragment manager restores the tagged fragment, and this check
            // keeps a second scanner from being added.
            if (manager.findFragmentByTag("ocr_tag") == null) {
                transaction.add(R.id.id_foreground_root, OcrScanFragment(), "ocr_tag")
            }
            transaction.commit()
        } else {//Request permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this, getString(R.string.nlt_text_scanner_enable_permission), Toast.LENGTH_LONG).show()
            }
            // The request code must match the one handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), OCR_PERMISSION_REQUEST_CAMERA)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            OCR_PERMISSION_REQUEST_CAMERA -> {
                // An empty grantResults array, which happens when the request is interrupted, is
                // handled as a denial.
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.info("nlt", "Camera permission granted, start scan")
                    //Start scan
                    val manager = supportFragmentManager
                    val transaction = manager.beginTransaction()
                    transaction.add(R.id.id_foreground_root, OcrScanFragment(), "ocr_tag")
                    // This callback can arrive after state has been saved, when commit() would
                    // throw.
                    transaction.commitAllowingStateLoss()
                } else {//Permission not granted
                    // After a denial, a false rationale flag means the system will no longer show
                    // the prompt, so the user is sent to the app settings page instead.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        Logger.info("nlt", "Camera permission denied with Don't show again")
                        Toast.makeText(this, getString(R.string.nlt_text_scanner_enable_permission), Toast.LENGTH_SHORT).show()
                        try {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.fromParts("package", packageName, null)
                            startActivity(intent)
                        } catch (anfe: ActivityNotFoundException) {
                            Logger.error("nlt", "Activity not found for the intent action - ACTION_APPLICATION_DETAILS_SETTINGS" + " & " + "Package - " + packageName)
                        }
                        // Cancels whether or not the settings screen opened, so the caller must
                        // start the scan again after a grant.
                        finishWithOcrValue(null)
                    } else {//Permission Denied
                        run {
                            Logger.warn("nlt", "Camera permission denied, send failure. ")
                            // onError shows the denial message and finishes with RESULT_CANCELED.
                            onError(OcrScanFragment.OcrError.PERMISSION_DENIED)
                            return
                        }
                    }
                }
                return
            }
        }
    }

    companion object {
        /**
         * The result extra key under which the scanned activation key is returned.
         */
        private val OCR_ACTIVATION_DATA_KEY = "key_ocr_value"
        private const val OCR_PERMISSION_REQUEST_CAMERA = 99
        const val OCR_ALWAYS_SUPPORTED_EXTRA_KEY = "alwaysSupported"
    }
}
