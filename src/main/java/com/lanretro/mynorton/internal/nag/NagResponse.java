/*
 * Parses a JSON response string into a NagResponse by streaming it through a Gson JsonReader.
 * readFields walks one object at a time: the names data and dashboard are treated as wrappers and
 * read recursively into the same response, status fills the top-level status, and each known
 * section name opens that section's object, reads its status as a string and hands its data value
 * to Gson with the matching TypeToken subclass. Any other name is skipped, so sections missing
 * from the JSON stay null. QueryResultProcessor.process then reads the filled fields.
 */
package com.lanretro.mynorton.internal.nag;

import android.support.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class NagResponse {
  /**
   * A section field becomes non-null once its name is read at any wrapper level; a JSON null in
   * its place makes beginObject throw, so a stored section is always an object, though its status
   * and data may be null.
   */
  @Nullable LicensingSection licensing;
  @Nullable IdentityProtectionSection identityProtection;
  @Nullable DeviceSecuritySection deviceSecurity;
  @Nullable DarkWebSection darkWebMonitoring;
  @Nullable BackupSection backup;
  @Nullable OnlineFamilySection onlineFamily;
  @Nullable CreditMonitoringSection creditMonitoring;
  @Nullable VpnSection vpn;
  @Nullable PasswordManagerSection passwordManager;
  /**
   * Set from any status name met at the top level or inside a data or dashboard wrapper; the last
   * one read wins, and the field stays null if none appears.
   */
  String status;

  /**
   * Encodes json as UTF-8 bytes and reads them back through an InputStreamReader. A null json
   * fails at getBytes before any reader exists, and any parse failure propagates after the finally
   * block has closed the reader.
   */
  public static NagResponse fromJson(String json) throws IOException {
    NagResponse response = null;
    com.google.gson.stream.JsonReader reader = null;

    try {
      response = new NagResponse();
      //noinspection CharsetObjectCanBeUsed
      reader = new com.google.gson.stream.JsonReader(new InputStreamReader(new ByteArrayInputStream(json.getBytes("UTF-8"))));
      readFields(response, reader);
    } finally {
      if (reader != null) {
        reader.close();
      }
    }

    return response;
  }

  /**
   * Expects the reader just before an object, consumes it through its closing brace and writes
   * into response in place. Because data and dashboard recurse into the same response, a name seen
   * twice keeps the later value: for {"status":"OK","data":{"status":"TIMEOUT"}} status ends as
   * TIMEOUT.
   */
  private static void readFields(NagResponse response, com.google.gson.stream.JsonReader reader) throws IOException {
    reader.beginObject();

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        // wrapper objects: their fields belong to the same response
        case "data":
        case "dashboard":
          readFields(response, reader);
          break;
        case "status":
          response.status = reader.nextString();
          break;
        // Every section case has this shape: open the section object, read status with nextString,
        // give the data value to a new Gson with the section's TypeToken, skip any other name,
        // then close the object and store the section.
        case "licensing":
          LicensingSection licensing = new LicensingSection();
          reader.beginObject();

          while (reader.hasNext()) {
            switch (reader.nextName()) {
              case "status":
                licensing.status = reader.nextString();
                break;
              case "data":
                // Gson consumes exactly the data value from the shared reader and leaves it at the
                // following name; a JSON null yields a null data field.
                licensing.data = new com.google.gson.Gson().fromJson(reader, new LicensingDataType().getType());
                break;
              default:
                // skipValue consumes a whole value, nested objects included, so the loop stays on
                // name boundaries.
                reader.skipValue();
                break;
            }
          }

          // This close must come before storing; without it the outer loop would meet the
          // section's closing brace instead of its next name.
          reader.endObject();
          // Stored even when neither status nor data was present, so the section can reach process
          // with a null status.
          response.licensing = licensing;
          break;
        case "deviceSecurity":
          DeviceSecuritySection deviceSecurity = new DeviceSecuritySection();
          reader.beginObject();

          while (reader.hasNext()) {
            switch (reader.nextName()) {
              case "status":
                deviceSecurity.status = reader.nextString();
                break;
              case "data":
                deviceSecurity.data = new com.google.gson.Gson().fromJson(reader, new DeviceSecurityDataType().getType());
                break;
              default:
                reader.skipValue();
                break;
            }
          }

          reader.endObject();
          response.deviceSecurity = deviceSecurity;
          break;
        case "darkWebMonitoring":
          DarkWebSection darkWebMonitoring = new DarkWebSection();
          reader.beginObject();

          while (reader.hasNext()) {
            switch (reader.nextName()) {
              case "status":
                darkWebMonitoring.status = reader.nextString();
                break;
              case "data":
                darkWebMonitoring.data = new com.google.gson.Gson().fromJson(reader, new DarkWebDataType().getType());
                break;
              default:
                reader.skipValue();
                break;
            }
          }

          reader.endObject();
          response.darkWebMonitoring = darkWebMonitoring;
          break;
        case "backup":
          BackupSection backup = new BackupSection();
          reader.beginObject();

          while (reader.hasNext()) {
            switch (reader.nextName()) {
              case "status":
                backup.status = reader.nextString();
                break;
              case "data":
                backup.data = new com.google.gson.Gson().fromJson(reader, new BackupDataType().getType());
                break;
              default:
                reader.skipValue();
                break;
            }
          }

          reader.endObject();
          response.backup = backup;
          break;
        case "identityProtection":
          IdentityProtectionSection identityProtection = new IdentityProtectionSection();
          reader.beginObject();

          while (reader.hasNext()) {
            switch (reader.nextName()) {
              case "status":
                identityProtection.status = reader.nextString();
                break;
              case "data":
                identityProtection.data = new com.google.gson.Gson().fromJson(reader, new IdentityProtectionDataType().getType());
                break;
              default:
                reader.skipValue();
                break;
            }
          }

          reader.endObject();
          response.identityProtection = identityProtection;
          break;
        case "onlineFamily":
          OnlineFamilySection onlineFamily = new OnlineFamilySection();
          reader.beginObject();

          while (reader.hasNext()) {
            switch (reader.nextName()) {
              case "status":
                onlineFamily.status = reader.nextString();
                break;
              case "data":
                onlineFamily.data = new com.google.gson.Gson().fromJson(reader, new OnlineFamilyDataType().getType());
                break;
              default:
                reader.skipValue();
                break;
            }
          }

          reader.endObject();
          response.onlineFamily = onlineFamily;
          break;
        case "creditMonitoring":
          CreditMonitoringSection creditMonitoring = new CreditMonitoringSection();
          reader.beginObject();

          while (reader.hasNext()) {
            switch (reader.nextName()) {
              case "status":
                creditMonitoring.status = reader.nextString();
                break;
              case "data":
                creditMonitoring.data = new com.google.gson.Gson().fromJson(reader, new CreditMonitoringDataType().getType());
                break;
              default:
                reader.skipValue();
                break;
            }
          }

          reader.endObject();
          response.creditMonitoring = creditMonitoring;
          break;
        case "vpn":
          VpnSection vpn = new VpnSection();
          reader.beginObject();

          while (reader.hasNext()) {
            switch (reader.nextName()) {
              case "status":
                vpn.status = reader.nextString();
                break;
              case "data":
                vpn.data = new com.google.gson.Gson().fromJson(reader, new VpnDataType().getType());
                break;
              default:
                reader.skipValue();
                break;
            }
          }

          reader.endObject();
          response.vpn = vpn;
          break;
        case "passwordManager":
          PasswordManagerSection passwordManager = new PasswordManagerSection();
          reader.beginObject();

          while (reader.hasNext()) {
            switch (reader.nextName()) {
              case "status":
                passwordManager.status = reader.nextString();
                break;
              case "data":
                passwordManager.data = new com.google.gson.Gson().fromJson(reader, new PasswordManagerDataType().getType());
                break;
              default:
                reader.skipValue();
                break;
            }
          }

          reader.endObject();
          response.passwordManager = passwordManager;
          break;
        // Any other name at this level is skipped whole, including a known section name nested
        // under an unrecognised key, which then stays null.
        default:
          reader.skipValue();
          break;
      }
    }

    // Closes the object this call opened, so a recursive call for data or dashboard returns with
    // the parent loop at its next name.
    reader.endObject();
  }
}
