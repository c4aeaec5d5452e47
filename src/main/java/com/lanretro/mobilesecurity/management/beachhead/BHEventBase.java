/*
 * Common fields of an event report, each named for JSON by SerializedName, plus LEVEL_ constants
 * for the severity ID. The constructor stamps the creation time in UTC and the device name from
 * build properties. The caller sets all other fields through setters, and int fields left unset
 * stay 0.
 */
package com.lanretro.mobilesecurity.management.beachhead;

import android.os.Build;
import android.support.annotation.IntRange;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public abstract class BHEventBase implements Serializable {
   private static final long serialVersionUID = 1L;
   public static final int LEVEL_INFO = 1;
   public static final int LEVEL_WARNING = 2;
   public static final int LEVEL_MINOR = 3;
   public static final int LEVEL_MAJOR = 4;
   public static final int LEVEL_CRITICAL = 5;
   @SerializedName("severity_id")
   int mSeverityId;
   @SerializedName("type_id")
   int mTypeId;
   @SerializedName("message_id")
   int mMsgId;
   @SerializedName("feature_name")
   String mFeatureName;
   @SerializedName("feature_uid")
   String mFeatureUid;
   @SerializedName("feature_ver")
   String mFeatureVersion;
   @SerializedName("device_time")
   String mDeviceTime;
   @SerializedName("device_name")
   String mDeviceName;
   @SerializedName("message")
   String mMsg;
   @SerializedName("id")
   int mId;

   public BHEventBase() {
      // The time is taken when the object is built, not when it is sent; setDeviceTime can replace
      // it.
      this.mDeviceTime = getTimeInDateFormat(System.currentTimeMillis());
      // Manufacturer and model joined by one space.
      this.mDeviceName = Build.MANUFACTURER + " " + Build.MODEL;
   }

   public void setTypeId(int id) {
      this.mTypeId = id;
   }

   public void setId(int id) {
      this.mId = id;
   }

   public void setSeverityId(int severityId) {
      this.mSeverityId = severityId;
   }

   /**
    * The annotation is only a hint for static checks; nothing here checks the value at run time.
    * UPGRADE_EVENT_MSG_ID, 100002, lies inside the range.
    */
   @IntRange(
           from = 100001L,
           to = 100009L
   )
   public void setMessageId(int msgId) {
      this.mMsgId = msgId;
   }

   public String getDeviceName() {
      return this.mDeviceName;
   }

   public void setMessage(String msg) {
      this.mMsg = msg;
   }

   void setDeviceName(String deviceName) {
      this.mDeviceName = deviceName;
   }

   public void setDeviceTime(String deviceTime) {
      this.mDeviceTime = deviceTime;
   }

   public void setFeatureUid(String featureId) {
      this.mFeatureUid = featureId;
   }

   public void setFeatureName(String featureName) {
      this.mFeatureName = featureName;
   }

   public void setFeatureVersion(String featureVersion) {
      this.mFeatureVersion = featureVersion;
   }

   public static String getTimeInDateFormat(long deviceTime) {
      // A new formatter on each call means no SimpleDateFormat instance is shared between threads.
      // The Z is a literal, correct only because the zone is set to UTC below; for example, 0 ms
      // formats as 1970-01-01T00:00:00.000Z.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSS\'Z\'");
      sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
      return sdf.format(new Date(deviceTime));
   }
}
