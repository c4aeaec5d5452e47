package com.lanretro.starmobile.ncw.collector.handler.communication;

import android.content.ContentValues;
import android.os.Bundle;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.callrepu.CallRepuUri;
import com.lanretro.starmobile.ncw.collector.data.BlockedContact;
import com.lanretro.starmobile.ncw.collector.data.CallRecord;
import com.lanretro.starmobile.ncw.collector.data.ClassifiedContact;
import com.lanretro.starmobile.ncw.collector.data.PhoneNumberRecord;
import com.lanretro.starmobile.ncw.collector.export.StoredDataWriter;
import com.lanretro.starmobile.ncw.collector.provider.CollectorDataProviderHolder;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Checks the caller reports handed to the collector and stores them, deflated, in its call
 * reputation table, from where the upload sends them as type 9 records.
 */
public final class CallReputationUtil {
  public enum CollectType {
    CALL_BLOCKED,
    CLASSIFICATION,
    USER_FEEDBACK
  }

  /**
   * Whether every key of the bundle is one of the record's field names.
   */
  public static boolean hasOnlyValidKeys(Bundle info, ArrayList<String> fieldNames) {
    if (info == null) {
      return false;
    }
    for (String key : info.keySet()) {
      if (!fieldNames.contains(key)) {
        CollectorUtils.logWarning("Unknown key in caller info: " + key);
        return false;
      }
    }
    return true;
  }

  public static boolean isNumeric(String value) {
    if (value == null || value.length() == 0) {
      return false;
    }
    for (int i = 0; i < value.length(); i++) {
      if (!Character.isDigit(value.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Drops a leading "+" or "00" of an international country code.
   */
  public static String normalizeCountryCode(String countryCode) {
    if (countryCode == null) {
      return null;
    }
    String code = countryCode.trim();
    if (code.startsWith("+")) {
      code = code.substring(1);
    } else if (code.startsWith("00")) {
      code = code.substring(2);
    }
    return code;
  }

  /**
   * A Boolean, or the strings "true"/"false"; anything else is null.
   */
  public static Boolean toBoolean(Object value) {
    if (value instanceof Boolean) {
      return (Boolean) value;
    }
    if (value instanceof String) {
      if ("true".equalsIgnoreCase((String) value)) {
        return Boolean.TRUE;
      }
      if ("false".equalsIgnoreCase((String) value)) {
        return Boolean.FALSE;
      }
    }
    return null;
  }

  /**
   * An absent value gives the default; a value of another type gives null.
   */
  public static Boolean toBooleanOrDefault(Object value, boolean defaultValue) {
    if (value == null) {
      return defaultValue;
    }
    return toBoolean(value);
  }

  public static Integer toInteger(Object value) {
    if (value instanceof Number) {
      return ((Number) value).intValue();
    }
    if (value instanceof String && isNumeric((String) value)) {
      try {
        return Integer.valueOf((String) value);
      } catch (NumberFormatException e) {
        return null;
      }
    }
    return null;
  }

  public static int toInt(Object value) {
    Integer i = toInteger(value);
    return i == null ? 0 : i;
  }

  /**
   * A missing or unreadable value is -1, which the callers refuse as a negative time.
   */
  public static long toLong(Object value) {
    if (value instanceof Number) {
      return ((Number) value).longValue();
    }
    if (value instanceof String && isNumeric((String) value)) {
      try {
        return Long.parseLong((String) value);
      } catch (NumberFormatException e) {
        return -1L;
      }
    }
    return -1L;
  }

  /**
   * Stores each kind's records as one row of the call reputation table.
   */
  public static void submitReputation(Map<CollectType, List<PhoneNumberRecord>> callInfos) {
    for (Map.Entry<CollectType, List<PhoneNumberRecord>> entry : callInfos.entrySet()) {
      List<PhoneNumberRecord> records = entry.getValue();
      if (records == null || records.isEmpty()) {
        continue;
      }
      try {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(baos);
        out.writeByte(entry.getKey().ordinal());
        out.writeInt(records.size());
        for (PhoneNumberRecord record : records) {
          writeRecord(out, record);
        }
        out.flush();
        ContentValues values = new ContentValues();
        values.put("time", System.currentTimeMillis());
        values.put("data", StoredDataWriter.compress(baos.toByteArray()));
        CollectorDataProviderHolder.getInstance(CollectorManager.getContext())
            .insert(CallRepuUri.URI, values);
      } catch (IOException e) {
        CollectorUtils.logErrorWithException("Failed to store call reputation.", e);
      }
    }
  }

  private static void writeRecord(DataOutputStream out, PhoneNumberRecord record)
      throws IOException {
    writeBytes(out, record.hashedNumber);
    writeBytes(out, record.numberBytes);
    writeString(out, record.countryCode);
    if (record instanceof BlockedContact) {
      BlockedContact contact = (BlockedContact) record;
      out.writeBoolean(Boolean.TRUE.equals(contact.blocked));
      out.writeBoolean(Boolean.TRUE.equals(contact.smartPattern));
    } else if (record instanceof ClassifiedContact) {
      ClassifiedContact contact = (ClassifiedContact) record;
      writeString(out, contact.classification);
      writeString(out, contact.callerType);
      writeString(out, contact.topic);
    } else if (record instanceof CallRecord) {
      CallRecord call = (CallRecord) record;
      out.writeLong(call.callTime);
      out.writeLong(call.callDuration);
      writeString(out, call.classification);
      writeString(out, call.callerType);
      writeString(out, call.topic);
      out.writeInt(call.responseType.getValue());
      out.writeInt(call.reportCount == null ? -1 : call.reportCount);
      out.writeInt(call.acceptCount == null ? -1 : call.acceptCount);
      out.writeInt(call.missCount == null ? -1 : call.missCount);
      out.writeInt(call.rejectCount == null ? -1 : call.rejectCount);
      out.writeInt(call.blockCount == null ? -1 : call.blockCount);
    }
  }

  private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
    if (bytes == null) {
      out.writeInt(-1);
      return;
    }
    out.writeInt(bytes.length);
    out.write(bytes);
  }

  private static void writeString(DataOutputStream out, String value) throws IOException {
    out.writeUTF(value == null ? "" : value);
  }
}
