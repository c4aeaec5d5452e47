/*
 * An app-upgrade event that adds content, status, channel and current-version fields to the common
 * event fields; Gson writes them under the snake_case names in the annotations. The field defaults
 * match the CONTENT_ID, STATUS_ID and CHANNEL_ID constants. The type, message ID and message are
 * not set here; they go through the base class setters, for example with EVENT_TYPE_APP_UPGRADE
 * and UPGRADE_EVENT_MSG_ID.
 */
package com.lanretro.mobilesecurity.management.beachhead;

import com.google.gson.annotations.SerializedName;

public final class BHEventAppUpgraded extends BHEventBase {
   private static final long serialVersionUID = 1L;
   public static final int EVENT_ID = 1;
   public static final int EVENT_TYPE_APP_UPGRADE = 3;
   public static final int STATUS_ID = 0;
   public static final int CONTENT_ID = 6;
   public static final int CHANNEL_ID = 4;
   static final String TAG = "BHEventAppUpgraded";
   public static final int UPGRADE_EVENT_MSG_ID = 100002;
   public static final String UPGRADE_EVENT_MSG = "NMS App Upgraded";
   @SerializedName("content_id")
   int mContentId = 6;
   @SerializedName("status_id")
   int mStatusId = 0;
   @SerializedName("channel_id")
   int mChannelId = 4;
   @SerializedName("curr_ver")
   String mCurrentVersion;

   public void setContentId(int contentId) {
      this.mContentId = contentId;
   }

   public void setStatusId(int statusId) {
      this.mStatusId = statusId;
   }

   public void setCurrentVersion(String currentVersion) {
      this.mCurrentVersion = currentVersion;
   }

   public void setChannelId(int channelId) {
      this.mChannelId = channelId;
   }
}
