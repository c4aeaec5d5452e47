package com.lanretro.forcedlayoutupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A data fetcher for ForcedLayoutUpdate.
 */
public final class DataFetcher {

  /**
   * Flat dotted keys that toJson expands into nested JSON objects.
   */
  private final Map<String, Object> values = new HashMap<>();
  /**
   * Used to turn "[a, b]" strings, such as Arrays.toString output, into JSON arrays; group 1 is
   * the text between the brackets.
   */
  private final Pattern arrayPattern = Pattern.compile("^\\[(.*)(,*)(.*)\\]$");
  private Context context;
  private String userAgent;

  DataFetcher(Context context) {
    this.context = context;
    userAgent = buildUserAgent();
  }

  final String getUserAgent() {
    return userAgent;
  }

  private String buildUserAgent() {
    String appPkgName = context.getApplicationContext().getPackageName();
    String appVersionCode = "";
    try {
      // If the package is not found, the version stays "" and the agent still builds.
      appVersionCode = context.getPackageManager().
          getPackageInfo(appPkgName, 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      SymLogger.error("ForcedLayoutUpdateDataFetcher", e.getMessage());
    }
    // Example form: "Android/9 com.app/1.0 com.lanretro.forcedlayoutupdate/1".
    return MessageFormat.format("{0}/{1} {2}/{3} {4}/{5}", "Android",
        Build.VERSION.RELEASE,
        appPkgName,
        appVersionCode,
        "com.lanretro.forcedlayoutupdate",
        1);
  }

  /**
   * Collect the device, locale, package and telephony values and return all values as a JSON
   * String.
   * @return the ForcedLayoutUpdate report.
   */
  @NonNull
  final String collectDeviceInfo() {
    // Build
    values.put("System.android.os.Build.BOARD", Build.BOARD);
    values.put("System.android.os.Build.BOOTLOADER", Build.BOOTLOADER);
    values.put("System.android.os.Build.BRAND", Build.BRAND);
    values.put("System.android.os.Build.DEVICE", Build.DEVICE);
    values.put("System.android.os.Build.DISPLAY", Build.DISPLAY);
    values.put("System.android.os.Build.FINGERPRINT", Build.FINGERPRINT);
    values.put("System.android.os.Build.HARDWARE", Build.HARDWARE);
    values.put("System.android.os.Build.HOST", Build.HOST);
    values.put("System.android.os.Build.ID", Build.ID);
    values.put("System.android.os.Build.MANUFACTURER", Build.MANUFACTURER);
    values.put("System.android.os.Build.MODEL", Build.MODEL);
    values.put("System.android.os.Build.SERIAL", Build.SERIAL);

    // getRadioVersion replaced the RADIO field from ICE_CREAM_SANDWICH on; the unused key gets a
    // marker string.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      values.put("System.android.os.Build.getRadioVersion",
          "unsupported");
      values.put("System.android.os.Build.RADIO", Build.RADIO);
    } else {
      values.put("System.android.os.Build.getRadioVersion", Build.getRadioVersion());
      values.put("System.android.os.Build.RADIO", "deprecated");
    }

    // API 21+ prefers SUPPORTED_ABIS.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      values.put("System.android.os.Build.CPU_ABI", Build.CPU_ABI);
      values.put("System.android.os.Build.CPU_ABI2", Build.CPU_ABI2);
      values.put("System.android.os.Build.SUPPORTED_32_BIT_ABIS",
          "unsupported");
      values.put("System.android.os.Build.SUPPORTED_64_BIT_ABIS",
          "unsupported");
      values.put("System.android.os.Build.SUPPORTED_ABIS", "unsupported");
    } else {
      values.put("System.android.os.Build.CPU_ABI", "deprecated");
      values.put("System.android.os.Build.CPU_ABI2", "deprecated");
      // The Arrays.toString output "[a, b]" is later sent as a JSON array.
      values.put("System.android.os.Build.SUPPORTED_32_BIT_ABIS",
          Arrays.toString(Build.SUPPORTED_32_BIT_ABIS));
      values.put("System.android.os.Build.SUPPORTED_64_BIT_ABIS",
          Arrays.toString(Build.SUPPORTED_64_BIT_ABIS));
      values.put("System.android.os.Build.SUPPORTED_ABIS",
          Arrays.toString(Build.SUPPORTED_ABIS));
    }

    values.put("System.android.os.Build.TAGS", Build.TAGS);
    values.put("System.android.os.Build.TYPE", Build.TYPE);
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      values.put("System.android.os.Build.VERSION.BASE_OS", "unsupported");
      values.put("System.android.os.Build.VERSION.PREVIEW_SDK_INT",
          "unsupported");
      values.put("System.android.os.Build.VERSION.SECURITY_PATCH",
          "unsupported");
    } else {
      values.put("System.android.os.Build.VERSION.BASE_OS",
          Build.VERSION.BASE_OS);
      values.put("System.android.os.Build.VERSION.PREVIEW_SDK_INT",
          Build.VERSION.PREVIEW_SDK_INT);
      values.put("System.android.os.Build.VERSION.SECURITY_PATCH",
          Build.VERSION.SECURITY_PATCH);
    }
    values.put("System.android.os.Build.VERSION.CODENAME",
        Build.VERSION.CODENAME);
    values.put("System.android.os.Build.VERSION.INCREMENTAL",
        Build.VERSION.INCREMENTAL);
    values.put("System.android.os.Build.VERSION.RELEASE", Build.VERSION.RELEASE);
    values.put("System.android.os.Build.VERSION.SDK_INT", Build.VERSION.SDK_INT);

    // Locale
    Locale locale = java.util.Locale.getDefault();
    values.put("System.java.util.Locale.getDefault.getCountry",
        locale.getCountry());
    values.put("System.java.util.Locale.getDefault.getDisplayCountry",
        locale.getDisplayCountry());
    values.put("System.java.util.Locale.getDefault.getDisplayLanguage",
        locale.getDisplayLanguage());
    values.put("System.java.util.Locale.getDefault.getDisplayName",
        locale.getDisplayName());
    values.put("System.java.util.Locale.getDefault.getDisplayVariant",
        locale.getDisplayVariant());
    values.put("System.java.util.Locale.getDefault.getISO3Country",
        locale.getISO3Country());
    values.put("System.java.util.Locale.getDefault.getISO3Language",
        locale.getISO3Language());
    values.put("System.java.util.Locale.getDefault.getLanguage",
        locale.getLanguage());
    // Puts the variant under the getScript key; on LOLLIPOP and later this is overwritten by the
    // real script below.
    values.put("System.java.util.Locale.getDefault.getScript",
        locale.getVariant());

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      values.put("System.java.util.Locale.getDefault.getDisplayScript",
          "unsupported");
      values.put("System.java.util.Locale.getDefault.getScript",
          "unsupported");
      values.put("System.java.util.Locale.getDefault.toLanguageTag",
          "unsupported");
    } else {
      values.put("System.java.util.Locale.getDefault.getDisplayScript",
          locale.getDisplayScript());
      values.put("System.java.util.Locale.getDefault.getScript",
          locale.getScript());
      values.put("System.java.util.Locale.getDefault.toLanguageTag",
          locale.toLanguageTag());
    }

    // PackageManger
    Context appContext = context.getApplicationContext();
    String appPackageName = appContext.getPackageName();
    values.put("System.android.content.Context.getApplicationContext"
        + ".getPackageName", appPackageName);
    String installerPackageName =
        appContext.getPackageManager().getInstallerPackageName(appPackageName);
    values.put("System.android.content.Context.getApplicationContext"
        + ".getPackageManager.getInstallerPackageName", installerPackageName);

    // If the package is missing, the exception itself is stored and putNested writes it as
    // "e:message".
    try {
      // Information about an application package which is installed on the
      // system.
      PackageInfo i = appContext.getPackageManager()
          .getPackageInfo(appPackageName, 0);

      // The time at which the app was first installed. Units are as per
      // currentTimeMillis().
      values.put("System.android.content.Context.getApplicationContext"
          + ".getPackageManager.getPackageInfo.firstInstallTime",
          i.firstInstallTime);
      // The time at which the app was last updated. Units are as per
      // currentTimeMillis().
      values.put("System.android.content.Context.getApplicationContext"
          + ".getPackageManager.getPackageInfo.lastUpdateTime",
          i.lastUpdateTime);
      // The name of this package. From the <manifest> tag's "name" attribute.
      values.put("System.android.content.Context.getApplicationContext"
          + ".getPackageManager.getPackageInfo.packageName", i.packageName);
      // The version number of this package, as specified by the <manifest>
      // tag's "versionCode" attribute.
      values.put("System.android.content.Context.getApplicationContext"
          + ".getPackageManager.getPackageInfo.versionCode", i.versionCode);
      // The version name of this package, as specified by the <manifest>
      // tag's "versionName" attribute.
      values.put("System.android.content.Context.getApplicationContext"
          + ".getPackageManager.getPackageInfo.versionName", i.versionName);
    } catch (PackageManager.NameNotFoundException e) {
      // The package was not found; record the exception instead.
      values.put("System.android.content.Context.getApplicationContext"
          + ".getPackageManager.getPackageInfo", e);
    }

    // Telephony
    TelephonyManager t = (TelephonyManager) appContext
        .getSystemService(Context.TELEPHONY_SERVICE);
    // A missing telephony service is stored as null, which is written as the string "null".
    if (t == null) {
      values.put("System.android.content.Context"
          + ".getApplicationContext.getSystemService"
          + ".TELEPHONY_SERVICE", null);
    } else {
      // The READ_PHONE_STATE permission is needed for the calls below.
      if (context.checkCallingOrSelfPermission(
          android.Manifest.permission.READ_PHONE_STATE)
          != PackageManager.PERMISSION_GRANTED) {
        values.put("System.android.content.Context"
                + ".getApplicationContext.getSystemService"
                + ".TELEPHONY_SERVICE",
            new SecurityException(MessageFormat.format(
                "{0} permission not granted",
                android.Manifest.permission.READ_PHONE_STATE)));
      } else {
        // Returns the software version number for the device, for example,
        // the IMEI/SV for GSM phones. Return null if the software version is
        // not available.
        values.put("System.android.content.Context"
                + ".getApplicationContext.getSystemService"
                + ".TELEPHONY_SERVICE"
                + ".getDeviceSoftwareVersion",
            t.getDeviceSoftwareVersion());
        // Returns the ISO country code of the current registered operator.
        values.put("System.android.content.Context"
                + ".getApplicationContext.getSystemService"
                + ".TELEPHONY_SERVICE"
                + ".getNetworkCountryIso",
            t.getNetworkCountryIso());
        // Returns the MCC+MNC (mobile country code + mobile network code)
        // of the provider of the network.
        values.put("System.android.content.Context"
                + ".getApplicationContext.getSystemService"
                + ".TELEPHONY_SERVICE"
                + ".getNetworkOperator",
            t.getNetworkOperator());
        // Returns the alphabetic name of current registered operator.
        values.put("System.android.content.Context"
                + ".getApplicationContext.getSystemService"
                + ".TELEPHONY_SERVICE"
                + ".getNetworkOperatorName",
            t.getNetworkOperatorName());
        // Returns a constant indicating the radio technology (network type)
        // currently in use on the device for data transmission.
        values.put("System.android.content.Context"
                + ".getApplicationContext.getSystemService"
                + ".TELEPHONY_SERVICE"
                + ".getNetworkType",
            t.getNetworkType());
        // Returns a constant indicating the device phone type. This
        // indicates the type of radio used to transmit voice calls.
        values.put("System.android.content.Context"
                + ".getApplicationContext.getSystemService"
                + ".TELEPHONY_SERVICE"
                + ".getPhoneType",
            t.getPhoneType());
        // Returns the ISO country code equivalent of the SIM provider's
        // country code.
        values.put("System.android.content.Context"
                + ".getApplicationContext.getSystemService"
                + ".TELEPHONY_SERVICE"
                + ".getSimCountryIso",
            t.getSimCountryIso());
        // Returns the MCC+MNC (mobile country code + mobile network code)
        // of the provider of the SIM. 5 or 6 decimal digits.
        values.put("System.android.content.Context"
                + ".getApplicationContext.getSystemService"
                + ".TELEPHONY_SERVICE"
                + ".getSimOperator",
            t.getSimOperator());
        // Returns the Service Provider Name (SPN).
        values.put("System.android.content.Context"
                + ".getApplicationContext.getSystemService"
                + ".TELEPHONY_SERVICE"
                + ".getSimOperatorName",
            t.getSimOperatorName());
      }
    }

    return toJson();
  }

  /**
   * The values set by the app.
   * @param additional Additional values set by the app.
   */
  final void addValues(@Nullable Map<String, Object> additional) {
    // A null map is ignored. Keys that match collected ones are overwritten when collectDeviceInfo
    // runs later.
    if (additional != null) {
      values.putAll(additional);
    }
  }

  /**
   * Generate a JSON object,
   * for instance.
   *
   * values:
   * <pre>
   * {@code
   *   {
   *       "System.android.os.Build.MANUFACTURER.SE", "Acme"
   *   }
   * }
   * </pre>
   * JSON:
   * <pre>
   * {@code
   * {
   *   "System": {
   *     "android": {
   *       "os": {
   *         "Build": {
   *           "MANUFACTURER": {
   *             "SE": "s:Acme"
   *           }
   *         }
   *       }
   *     }
   *   }
   * }
   * }
   * </pre>
   */
  @NonNull
  private String toJson() {
    try {
      JSONObject json = new JSONObject();
      // The order of the keys is not fixed, so a key that is a prefix of another can clash with
      // the other's nested object.
      for (String key : values.keySet()) {
        if (key.contains(".")) {
          // "a.b.c" becomes the list [a, b, c]. It is copied into an ArrayList because putNested
          // removes from it.
          String[] splitArray = key.split("\\.");
          List<String> splitFinal = new ArrayList<>(
              Arrays.asList(splitArray));
          putNested(json, splitFinal, values.get(key));
        } else {
          json.put(key, values.get(key));
        }
      }
      // Any JSONException ends the whole build, and "{}" is returned.
      return json.toString();
    } catch (JSONException e) {
      SymLogger.error("ForcedLayoutUpdateDataFetcher", e.getMessage());
    }
    return "{}";
  }

  // Recursive function.
  private void putNested(
      JSONObject json, List<String> split, Object value) {
    if (split == null || split.size() == 0) {
      return;
    }

    // Consumes the list front-first, one level of nesting per call.
    String key = split.remove(0);
    JSONObject nested = new JSONObject();

    try {
      if (split.size() == 0) {
        // Put value as nested.
        if (value == null) {
          // Null values are written as the string "null", not as JSON null.
          json.put(key, "null");
        } else if (value instanceof Exception) {
          json.put(key, "e:" + ((Exception) value).getMessage());
        } else {
          Matcher matcher = arrayPattern.matcher(value.toString());

          if (matcher.find()) {
            JSONArray array;
            // If empty array, we will get empty string.
            String bulk = matcher.group(1);

            if (TextUtils.isEmpty(bulk)) {
              // Empty brackets, "[]", give an empty array.
              array = new JSONArray(matcher.group());
            } else {
              // Elements keep any leading space from ", " and are not escaped, so a quote or comma
              // inside an element breaks the parse.
              String[] things = bulk.split(",");
              for (int i = 0; i < things.length; i++) {
                things[i] = "\"s:" + things[i] + "\"";
              }
              array = new JSONArray(Arrays.toString(things));
            }
            json.put(key, array);
          } else if ("deprecated".equals(value.toString())
              || "unsupported".equals(value.toString())) {
            // These marker strings are written without the "s:" prefix.
            json.put(key, value.toString());
          } else {
            // Every other value is written as a string with an "s:" prefix, numbers included.
            json.put(key, "s:" + value.toString());
          }
        }

        return;
      } else {

        // Create one if kid doesn't exist.
        if (!json.has(key)) {
          nested = new JSONObject();
          json.put(key, nested);
        } else {
          // Reuse the existing child.
          nested = json.getJSONObject(key);
        }
      }
    } catch (JSONException e) {
      SymLogger.error("ForcedLayoutUpdateDataFetcher", e.getMessage());
    }

    putNested(nested, split, value);
  }
}
