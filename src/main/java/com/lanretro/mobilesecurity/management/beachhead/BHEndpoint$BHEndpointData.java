/*
 * Holds a device's enrollment attributes, credential, root URL, IP addresses and op-state version,
 * and persists the whole object with Java serialization to a private file. restoreFromLocalFile
 * loads it or falls back to fresh defaults, saveToLocalFile writes it back, and resetLocalData
 * clears both memory and file. The credential accessors read and write through the shared
 * mCredential object. The URL builders join mRootUrl with fixed paths, so the root URL must be set
 * before those URLs can be used. getCustomHeaders builds request headers from the enrollment
 * attributes and tokens.
 */
package com.lanretro.mobilesecurity.management.beachhead;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.lanretro.feature.management.beachhead.TokenResponse;
import com.lanretro.symlog.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public final class BHEndpoint$BHEndpointData implements Serializable {
   /**
    * A fixed version lets a saved file still deserialize after changes that Java serialization
    * treats as compatible.
    */
   private static final long serialVersionUID = 1L;
   BHEndpoint$Credential mCredential;
   BHEndpoint$EnrollAttribute mEnrollAttribute;
   String[] mIpAddresses;
   long mOpStateVersion;
   String mRootUrl;

   public BHEndpoint$BHEndpointData() {
      this.init();
   }

   public void setOpStateVersion(long version) {
      this.mOpStateVersion = version;
   }

   public long getOpStateVersion() {
      return this.mOpStateVersion;
   }

   /**
    * Resets every field to its default; the constructor and resetLocalData both use it, so a reset
    * object matches a new one, but it does not touch the saved file.
    */
   void init() {
      this.mEnrollAttribute = new BHEndpoint$EnrollAttribute();
      this.mCredential = new BHEndpoint$Credential();
      this.mRootUrl = "";
      this.mOpStateVersion = 0L;
      this.mIpAddresses = new String[]{"0.0.0.0"};
   }

   /**
    * Most accessors are synchronized on this object, so updates from one thread are seen
    * consistently by others; the op-state accessors, URL builders and file methods are not
    * synchronized.
    */
   public synchronized void setEnrollAttribute(BHEndpoint$EnrollAttribute enrollAttribute) {
      this.mEnrollAttribute = enrollAttribute;
   }

   public synchronized BHEndpoint$EnrollAttribute getEnrollAttribute() {
      return this.mEnrollAttribute;
   }

   public synchronized void setCredential(BHEndpoint$Credential credential) {
      this.mCredential = credential;
   }

   public synchronized void setRootUrl(String rootUrl) {
      this.mRootUrl = rootUrl;
   }

   public synchronized String getRootUrl() {
      return this.mRootUrl;
   }

   public synchronized void updateIpAddresses(String[] ipAddresses) {
      this.mIpAddresses = ipAddresses;
   }

   public synchronized void setAccessToken(String token) {
      // These setters change the current mCredential in place, so a Credential passed earlier to
      // setCredential changes too.
      this.mCredential.mAccessToken = token;
   }

   public synchronized void setRefreshToken(String token) {
      this.mCredential.mRefreshToken = token;
   }

   public synchronized void setTokenType(String type) {
      this.mCredential.mTokenType = type;
   }

   public synchronized void setDevicePassword(String password) {
      this.mCredential.mDevicePassword = password;
   }

   public synchronized void setDeviceId(String deviceId) {
      this.mCredential.mDeviceId = deviceId;
   }

   public synchronized void setExpiresIn(int expiresIn) {
      this.mCredential.mExpiresIn = expiresIn;
   }

   public synchronized String[] getDeviceIp() {
      // A null array can come from updateIpAddresses(null) or from a restored object saved that
      // way; callers then get a new one-element default array instead of null.
      return this.mIpAddresses == null ? new String[]{"0.0.0.0"} : this.mIpAddresses;
   }

   public synchronized String getDeviceId() {
      return this.mCredential.mDeviceId;
   }

   public synchronized String getAccessToken() {
      return this.mCredential.mAccessToken;
   }

   public synchronized String getRefreshToken() {
      return this.mCredential.mRefreshToken;
   }

   public synchronized String getTokenType() {
      return this.mCredential.mTokenType;
   }

   public synchronized int getExpiresIn() {
      return this.mCredential.mExpiresIn;
   }

   public synchronized String getDevicePassword() {
      return this.mCredential.mDevicePassword;
   }

   public synchronized void updateCredential(TokenResponse tokens) {
      this.mCredential.updateTokens(tokens);
   }

   /**
    * Each header is added only when its source value is non-empty, so with nothing set the map is
    * empty; Authorization needs both the token type and the access token.
    */
   public synchronized Map<String, String> getCustomHeaders() {
      HashMap<String, String> headers = new HashMap<>();
      if(!TextUtils.isEmpty(this.mEnrollAttribute.mCustomId)) {
         headers.put("x-epmp-customer-id", this.mEnrollAttribute.mCustomId);
      }

      if(!TextUtils.isEmpty(this.mEnrollAttribute.mCustomDomainId)) {
         headers.put("x-epmp-domain-id", this.mEnrollAttribute.mCustomDomainId);
      }

      if(!TextUtils.isEmpty(this.mCredential.mTokenType) && !TextUtils.isEmpty(this.mCredential.mAccessToken)) {
         // For example, token type "Bearer" and token "abc" give the value "Bearer abc".
         headers.put("Authorization", String.format("%s %s", new Object[]{this.mCredential.mTokenType, this.mCredential.mAccessToken}));
      }

      return headers;
   }

   public String getEventUrl() {
      String url = "/scsem/v1/events/log";
      Logger.debug("BHEndpoint", String.format("Event URL from BHEndpointData - %s%s", new Object[]{this.mRootUrl, url}));
      // Plain concatenation: with the default empty root URL the result is just the path.
      return this.mRootUrl + url;
   }

   public String getOPStateUrl() {
      // MessageFormat inserts the device ID as it is; a null ID is rendered as the text "null".
      String url = MessageFormat.format("/scsem/v1/devices/{0}/opstate", new Object[]{this.mCredential.mDeviceId});
      Logger.debug("BHEndpoint", String.format("Opstate URL from BHEndpointData - %s%s", new Object[]{this.mRootUrl, url}));
      return this.mRootUrl + url;
   }

   public String getBindingUrl() {
      String url = "/epmp-admin/enrollment/products";
      Logger.debug("BHEndpoint", String.format("Binding URL from BHEndpointData - %s%s", new Object[]{this.mRootUrl, url}));
      return this.mRootUrl + url;
   }

   /**
    * Both tokens must be present or AuthFailureError is thrown, so a missing credential surfaces
    * as an authentication failure before any request is built.
    */
   public String getRefreshTokenUrl() throws AuthFailureError {
      if(TextUtils.isEmpty(this.mCredential.mRefreshToken)) {
         throw new AuthFailureError("invalid refresh token");
      } else if(TextUtils.isEmpty(this.mCredential.mAccessToken)) {
         throw new AuthFailureError("invalid access token");
      } else {
         // The refresh token is URL encoded before it is placed in the query string.
         String url = MessageFormat.format("/v1/tokens/?grant_type=refresh_token&refresh_token={0}", new Object[]{Uri.encode(this.mCredential.mRefreshToken)});
         return this.mRootUrl + url;
      }
   }

   public void resetLocalData(Context context) {
      // Clears memory first and then the file, so a later restoreFromLocalFile also starts from
      // defaults.
      this.init();
      context.deleteFile("bhendpoint.ser");
   }

   /**
    * Returns true only when writeObject completed; close failures are logged but do not change the
    * result. The object stream is closed before the file stream it wraps, which flushes any
    * buffered bytes first.
    */
   public boolean saveToLocalFile(Context context) {
      OutputStream output = null;
      ObjectOutputStream oos = null;
      boolean success = false;

      try {
         // The file is overwritten and only this app can read it.
         output = context.openFileOutput("bhendpoint.ser", Context.MODE_PRIVATE);
         oos = new ObjectOutputStream(output);
         oos.writeObject(this);
         success = true;
      } catch (FileNotFoundException ex) {
         Logger.error("BHEndpoint", "create ser file failed!");
      } catch (IOException ex) {
         Logger.error("BHEndpoint", "update ser file failed!");
      } finally {
         if(oos != null) {
            try {
               oos.close();
            } catch (IOException ex) {
               Logger.error("BHEndpoint", "Close object output stream failed!");
            }
         }

         if(output != null) {
            try {
               output.close();
            } catch (IOException ex) {
               Logger.error("BHEndpoint", "Close file output failed!");
            }
         }

      }

      return success;
   }

   /**
    * Failures are logged, not thrown. A missing file, as on first run, or an unreadable one yields
    * a fresh default instance instead.
    */
   public static BHEndpoint$BHEndpointData restoreFromLocalFile(Context context) {
      BHEndpoint$BHEndpointData instance = null;
      FileInputStream fis = null;
      ObjectInputStream ois = null;

      try {
         fis = context.openFileInput("bhendpoint.ser");
         ois = new ObjectInputStream(fis);
         instance = (BHEndpoint$BHEndpointData)ois.readObject();
      } catch (FileNotFoundException ex) {
         Logger.debug("BHEndpoint", "read ser file failed due to file not found!");
      } catch (StreamCorruptedException ex) {
         Logger.error("BHEndpoint", "read ser file failed due to stream corrupted!");
      } catch (IOException ex) {
         Logger.error("BHEndpoint", "read ser file failed due to IO Exception!");
      } catch (ClassNotFoundException ex) {
         Logger.error("BHEndpoint", "read ser file failed due to class not found!");
      } finally {
         if(ois != null) {
            try {
               ois.close();
            } catch (IOException ex) {
               Logger.error("BHEndpoint", "Close object input stream failed!");
            }
         }

         if(fis != null) {
            try {
               fis.close();
            } catch (IOException ex) {
               Logger.error("BHEndpoint", "Close file input failed!");
            }
         }

      }

      // instance is still null after every caught failure, so this branch handles all of them
      // alike.
      if(instance == null) {
         instance = new BHEndpoint$BHEndpointData();
         // Drop the unreadable file so a fresh one is written next time.
         context.deleteFile("bhendpoint.ser");
      }

      return instance;
   }
}
