/*
 * Reports whether fingerprint unlock is set up: SAFE when at least one fingerprint is enrolled,
 * VULNERABLE when none is, and an error when there is no sensor or no permission. Below API 23 it
 * uses the support-library compat manager, otherwise the platform FingerprintManager.
 */
package com.lanretro.starmobile.dendrite;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.lanretro.starmobile.common.StarMobileLog;

/*
 * -Scanner name
 * -Scanner status
 * -Scanner result
 */
public final class TouchIdScanner extends BaseChecker {

  /**
   * The name set here matches the one TouchIdSafetyCheck passes to its ConfigWrapper.
   */
  public TouchIdScanner(final Context context) {
    super(context);
    this.name = "TouchIDSafety";
    this.priority = 0;

  }

  /*
   * Special logic to implement the logic
   * do not change unless you really know what you are doing:
   * If:
     * - the hardware not detected
     * - Or permission not granted
     * --> Raise an error
   * If
     * - touch confirmation not enabled
     * -> Raise a VULNERABLE status
   */
  @Override
  public final void runCheck() {

    try {
      // The compat path checks no permission; only the API 23+ branch requires USE_FINGERPRINT
      // first.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        //lower version
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(this.context);
        if (!manager.isHardwareDetected()) {
          StarMobileLog.debug("TouchId, lower version, no hardware");
          result.reportError(13, "No hardware");

        } else if (!manager.hasEnrolledFingerprints()) {
          StarMobileLog.debug("TouchId, lower version, no finger print enroll");
          result.report(ResultLevel.VULNERABLE, "Touch id is disabled");
        } else {
          StarMobileLog.debug("TouchId, lower version, everything is fine");
          result.report(ResultLevel.SAFE, "Touch id is enabled");
        }
      } else {
        if (ActivityCompat
            .checkSelfPermission(this.context, "android.permission.USE_FINGERPRINT") != 0) {
          result.reportError(6, "No permission");
          return;
        } else {
          FingerprintManager manager = (FingerprintManager) this.context.getSystemService(Context.FINGERPRINT_SERVICE);
          // getSystemService can return null when the service is absent, so a null manager is
          // treated the same as missing hardware, error 13.
          if (manager == null || !manager.isHardwareDetected()) {
            StarMobileLog.debug("TouchId, M, no hardware");
            result.reportError(13, "No hardware");
            return;
          } else if (!manager.hasEnrolledFingerprints()) {
            StarMobileLog.debug("TouchId, M, no finger print enroll");
            result.report(ResultLevel.VULNERABLE, "Touch id is disabled");

          } else {
            StarMobileLog.debug("TouchId, M, everything is fine");
            result.report(ResultLevel.SAFE, "Touch id is enabled");

          }
        }
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      StarMobileLog.error("Error when checking touch id status", e);
      result.reportError(2, "Error when checking Touch Id status");
    }
  }

  @Override
  public final boolean isSupported() {
    return true;
  }

}
