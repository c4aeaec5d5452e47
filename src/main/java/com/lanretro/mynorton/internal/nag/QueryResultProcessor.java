/*
 * Turns a parsed NagResponse into stored license data and a list of per-feature states. process
 * converts each section's status string with toResponseCode, saves one LicenseData through
 * LicenseStore when a licensing section is present, then builds one FeatureState for each feature
 * section present, in a fixed order. It passes that list to FeatureStoreManager.applyFeatures in a
 * single call. A section whose code is SERVER_ERROR (6) keeps only its status and entitlement, and
 * its detail fields are not copied.
 */
package com.lanretro.mynorton.internal.nag;

import android.content.Context;

import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.internal.models.BureauFeature;
import com.lanretro.mynorton.internal.models.DarkWebFeature;
import com.lanretro.mynorton.internal.models.DeviceSecurityFeature;
import com.lanretro.mynorton.internal.models.FeatureState;
import com.lanretro.mynorton.internal.models.FeatureStoreManager;
import com.lanretro.mynorton.internal.models.IdentityFeature;
import com.lanretro.mynorton.internal.models.LicenseData;
import com.lanretro.mynorton.internal.models.LicenseStore;
import com.lanretro.mynorton.internal.models.OnlineBackupFeature;
import com.lanretro.mynorton.internal.models.ParentControlsFeature;
import com.lanretro.mynorton.internal.models.PasswordManagerFeature;
import com.lanretro.mynorton.internal.models.SecureVpnFeature;

import java.util.ArrayList;
import java.util.List;

public final class QueryResultProcessor {
  private final LicenseStore licenseStore;
  private final FeatureStoreManager alertStore;

  /**
   * Both stores are built once from the same Context, so every later process call writes through
   * the same pair of store objects.
   */
  public QueryResultProcessor(Context context) {
    licenseStore = new LicenseStore(context);
    alertStore = new FeatureStoreManager(context);
  }

  /**
   * Returns the top-level response code. A missing top-level or section status reads as code 0.
   */
  public final int process(NagResponse nagResponse) {
    // Section codes never change this value; it is worked out first and returned unchanged after
    // all sections are stored.
    int status = toResponseCode(nagResponse.status);

    if (nagResponse.licensing != null) {
      LicensingSection licensing = nagResponse.licensing;
      // A new LicenseData is made on each call, so any field skipped below is left as the new
      // object has it rather than copied from an earlier response.
      LicenseData license = new LicenseData();
      int responseCode = toResponseCode(licensing.status);
      license.setStatus(responseCode);

      if (licensing.data != null) {
        // Entitlement is stored even on SERVER_ERROR; toEntitlementCode maps a null state to
        // the fallback code.
        license.setEntitlementState(toEntitlementCode(licensing.data.entitlementState));

        // 6 is the SERVER_ERROR response code
        if (responseCode != 6) {
          // The saved timestamp is set only on this non-error path, so a SERVER_ERROR response
          // does not record a save time.
          license.setSavedTimestamp(System.currentTimeMillis());
          license.setAddDevice(licensing.data.addDevice);
          license.setTrial(licensing.data.trial);
          license.setPerpetual(licensing.data.perpetual);
          license.setPlatformType(licensing.data.platformType);
          license.setPaidUntilDate(licensing.data.paidUntilDate);
          license.setPsn(licensing.data.psn);
          // A missing day count becomes Long.MIN_VALUE, so it is not confused with a real value
          // such as 0.
          long remainingDays = licensing.data.remainingDays == null ? Long.MIN_VALUE : Long.valueOf(licensing.data.remainingDays);
          license.setRemainingDays(remainingDays);
          license.setAutoRenew(licensing.data.autoRenew);

          if (licensing.data.seatInfo != null) {
            // Missing used or limit counts become Integer.MIN_VALUE. When seatInfo itself is
            // absent, setSeats is not called at all.
            int used = licensing.data.seatInfo.used == null ? Integer.MIN_VALUE : Integer.valueOf(licensing.data.seatInfo.used);
            int limit = licensing.data.seatInfo.limit == null ? Integer.MIN_VALUE : Integer.valueOf(licensing.data.seatInfo.limit);
            license.setSeats(used, limit, licensing.data.seatInfo.unlimited);
          }
        }
      }

      // The save runs even when data is null, in which case only the response code is stored.
      licenseStore.save(license);
      MyNortonLog.logMessage("QueryResultProcessor", "licensing data is updated");
    }

    // Sections are appended in the order checked below. The list stays empty when no feature
    // section is present.
    List<FeatureState> alertList = new ArrayList<>();

    if (nagResponse.deviceSecurity != null) {
      DeviceSecuritySection devSec = nagResponse.deviceSecurity;
      DeviceSecurityFeature devSecurity = new DeviceSecurityFeature();
      devSecurity.setStatus(toResponseCode(devSec.status));

      if (devSec.data != null) {
        // Device security copies only entitlement, so it needs no SERVER_ERROR check.
        devSecurity.setEntitlementState(toEntitlementCode(devSec.data.entitlementState));
      }

      alertList.add(devSecurity);
    }

    if (nagResponse.darkWebMonitoring != null) {
      DarkWebSection darkweb = nagResponse.darkWebMonitoring;
      DarkWebFeature monitor = new DarkWebFeature();
      int responseCode = toResponseCode(darkweb.status);
      monitor.setStatus(responseCode);
      if (darkweb.data != null) {
        monitor.setEntitlementState(toEntitlementCode(darkweb.data.entitlementState));

        // Same rule as licensing: with code 6, enrollment and alert counts are not copied, but
        // entitlement above still is.
        if (responseCode != 6) {
          monitor.setEnrolled(darkweb.data.enrolled);
          monitor.setDarkwebAlerts(darkweb.data.inboxAlertsCount);
          monitor.setEnrollmentState(toEnrollmentCode(darkweb.data.enrollmentState));
        }
      }

      alertList.add(monitor);
    }

    if (nagResponse.backup != null) {
      BackupSection bu = nagResponse.backup;
      OnlineBackupFeature backup = new OnlineBackupFeature();
      int responseCode = toResponseCode(bu.status);
      backup.setStatus(responseCode);
      if (bu.data != null) {
        backup.setEntitlementState(toEntitlementCode(bu.data.entitlementState));

        if (responseCode != 6) {
          // The raw used and limit numbers are stored under these keys, and their unit is recorded
          // separately below.
          backup.putFloat("used", bu.data.used);
          backup.putFloat("limit", bu.data.limit);
          // unit codes grow with the unit size, 0 for an unknown unit
          int unit;

          // A null units string counts as an unknown unit.
          switch (bu.data.units == null ? "" : bu.data.units) {
            // The match is exact and case-sensitive. For example, "GB" gives 4, while "gb" or
            // "GiB" falls to the default and gives 0.
            case "B":
              unit = 1;
              break;
            case "KB":
              unit = 2;
              break;
            case "MB":
              unit = 3;
              break;
            case "GB":
              unit = 4;
              break;
            case "TB":
              unit = 5;
              break;
            case "PB":
              unit = 6;
              break;
            case "EB":
              unit = 7;
              break;
            case "ZB":
              unit = 8;
              break;
            case "YB":
              unit = 9;
              break;
            default:
              unit = 0;
              break;
          }

          // The unit is set only together with used and limit, so a SERVER_ERROR section records
          // none of the three.
          backup.setUnit(unit);
          backup.setEnrolled(bu.data.enrolled);
        }
      }

      alertList.add(backup);
    }

    if (nagResponse.identityProtection != null) {
      IdentityProtectionSection idThief = nagResponse.identityProtection;
      IdentityFeature identity = new IdentityFeature();
      int responseCode = toResponseCode(idThief.status);
      identity.setStatus(responseCode);

      if (idThief.data != null) {
        identity.setEntitlementState(toEntitlementCode(idThief.data.entitlementState));

        // Identity follows the dark web pattern: enrollment, alert count and enrollment code are
        // copied only when the code is not 6.
        if (responseCode != 6) {
          identity.setEnrolled(idThief.data.enrolled);
          identity.setIdentityAlerts(idThief.data.inboxAlertsCount);
          identity.setEnrollmentState(toEnrollmentCode(idThief.data.enrollmentState));
        }
      }

      alertList.add(identity);
    }

    if (nagResponse.onlineFamily != null) {
      OnlineFamilySection family = nagResponse.onlineFamily;
      ParentControlsFeature controls = new ParentControlsFeature();
      int responseCode = toResponseCode(family.status);
      controls.setStatus(responseCode);

      if (family.data != null) {
        controls.setEntitlementState(toEntitlementCode(family.data.entitlementState));

        // Parental controls copies just the enrolled flag on the non-error path.
        if (responseCode != 6) {
          controls.setEnrolled(family.data.enrolled);
        }
      }

      alertList.add(controls);
    }

    if (nagResponse.creditMonitoring != null) {
      CreditMonitoringSection bureau = nagResponse.creditMonitoring;
      BureauFeature bureauFeature = new BureauFeature();
      int responseCode = toResponseCode(bureau.status);
      bureauFeature.setStatus(responseCode);

      if (bureau.data != null) {
        bureauFeature.setEntitlementState(toEntitlementCode(bureau.data.entitlementState));

        if (responseCode != 6) {
          bureauFeature.setEnrolled(bureau.data.enrolled);
          // The bureau count is copied as given, with no null sentinel like the licensing counts.
          bureauFeature.setBureauCount(bureau.data.bureausCount);
          bureauFeature.setEnrollmentState(toEnrollmentCode(bureau.data.enrollmentState));
        }
      }

      alertList.add(bureauFeature);
    }

    if (nagResponse.vpn != null) {
      VpnSection v = nagResponse.vpn;
      SecureVpnFeature vpnFeature = new SecureVpnFeature();
      int responseCode = toResponseCode(v.status);
      vpnFeature.setStatus(responseCode);

      if (v.data != null) {
        // VPN and, below, password manager copy only status and entitlement, the same as device
        // security.
        vpnFeature.setEntitlementState(toEntitlementCode(v.data.entitlementState));
      }

      alertList.add(vpnFeature);
    }

    if (nagResponse.passwordManager != null) {
      PasswordManagerSection pm = nagResponse.passwordManager;
      PasswordManagerFeature pmFeature = new PasswordManagerFeature();
      int responseCode = toResponseCode(pm.status);
      pmFeature.setStatus(responseCode);

      if (pm.data != null) {
        pmFeature.setEntitlementState(toEntitlementCode(pm.data.entitlementState));
      }

      alertList.add(pmFeature);
    }

    // This runs on every call, including with an empty list when the response has no feature
    // sections.
    alertStore.applyFeatures(alertList);

    return status;
  }

  // ENROLLED 1, NOT_SETUP 2, PENDING 3, ERROR 4, otherwise 0
  private static int toEnrollmentCode(String s) {
    // A null state returns 0, the same code as an unrecognised string.
    if (s == null) {
      return 0;
    }

    switch (s) {
      case "ENROLLED":
        return 1;
      case "NOT_SETUP":
        return 2;
      case "PENDING":
        return 3;
      case "ERROR":
        return 4;
    }

    return 0;
  }

  // ACTIVE 1, GRACE 2, EXPIRED 3, CANCELLED 4, ENTITLED 5, otherwise 6
  private static int toEntitlementCode(String s) {
    // The fallback 6 here is an entitlement code and has no link to the SERVER_ERROR response code
    // 6. For example, null, "" and "UNKNOWN" all give 6.
    if (s == null) {
      return 6;
    }

    switch (s) {
      case "ACTIVE":
        return 1;
      case "GRACE":
        return 2;
      case "EXPIRED":
        return 3;
      case "CANCELLED":
        return 4;
      case "ENTITLED":
        return 5;
    }

    return 6;
  }

  // OK 1, PARTIAL_CONTENT 2, UNAUTHORIZED 3, NOT_FOUND 4, NOT_IMPLEMENTED 5, SERVER_ERROR 6, TIMEOUT 7, otherwise 0
  private static int toResponseCode(String s) {
    // Null is swapped for "" because a switch on a null String throws NullPointerException. ""
    // matches no case, so it gives 0, as in the process comment. Cases are listed out of numeric
    // order, but each string maps to a distinct code; for example, "TIMEOUT" gives 7 and
    // lower-case "ok" gives 0.
    switch (s == null ? "" : s) {
      case "OK":
        return 1;
      case "UNAUTHORIZED":
        return 3;
      case "SERVER_ERROR":
        return 6;
      case "NOT_IMPLEMENTED":
        return 5;
      case "NOT_FOUND":
        return 4;
      case "TIMEOUT":
        return 7;
      case "PARTIAL_CONTENT":
        return 2;
    }

    return 0;
  }
}
