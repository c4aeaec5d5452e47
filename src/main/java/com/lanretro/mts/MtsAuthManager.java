/*
 * Manages the MTS client's authentication state. A bind state picks which of two token and
 * account-guid pairs is current, and tokens and the PSN account guid are persisted in the private
 * mts_auth.prefs preferences. On an invalid token, each path (NA or PSN) gets one retry, gated by
 * a single retryAttempted flag that both paths share. The PSN path either posts an nslbind request
 * to the CC silent bind URL or, when a PSN account guid is known, signs a canonical request string
 * with an RSA key. That key is loaded from, or created in, a BKS file named nks.
 * certificateBase64, which initDeviceBind sends, is set only by generateOrLoadKeyPair, so that
 * method must have run before a device bind.
 */
package com.lanretro.mts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Base64;

import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.X509v1CertificateBuilder;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.crypto.AsymmetricCipherKeyPair;
import org.spongycastle.crypto.generators.RSAKeyPairGenerator;
import org.spongycastle.crypto.params.RSAKeyGenerationParameters;
import org.spongycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.spongycastle.crypto.util.SubjectPublicKeyInfoFactory;
import org.spongycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.spongycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.spongycastle.operator.OperatorCreationException;
import org.spongycastle.operator.bc.BcRSAContentSignerBuilder;

/**
 * Holds the auth state for MTS requests; instances are reached through getInstance, and requests
 * are sent through RequestQueueManager.
 */
class MtsAuthManager
{
  /**
   * Used for the preferences file, local broadcasts, the files directory holding the key store,
   * and the request queue.
   */
  Context context;

  static final String TAG = "b";
  /** The bind state. */
  private Mts.BindState bindState;
  /**
   * NA token, read and written only while the state is NA_SET.
   */
  private String naAuthToken;
  /**
   * NA guid, returned by getAccountGuid in the NA_SET and NA_FAILED_BIND states.
   */
  private String naAccountGuid;
  private String bindAuthToken;
  private String psnAuthToken;
  private String psnAccountGuid;
  /**
   * Base64 (no line wrapping) DER encoding of the self-signed certificate that pairs with
   * privateKey; initDeviceBind sends it as the publicKey field.
   */
  private String certificateBase64;
  /**
   * Null until generateOrLoadKeyPair succeeds; sendDeviceAuthRequest calls that method lazily when
   * the key is missing.
   */
  private PrivateKey privateKey;
  /**
   * Base64 signature of the last canonical request string, placed in the NSLDevice authorization
   * header.
   */
  private String deviceSignature;
  /**
   * Sent as a header on device bind and device auth, and also part of the signed string, so the
   * sent value must equal the signed one.
   */
  private String userAgent;
  /**
   * One flag shared by retryNaTokenRequest and retryPsnBasedAuth. The first call sets it and
   * retries; the next call gives up and clears it. Failures on either path therefore alternate
   * between retrying and failing.
   */
  private boolean retryAttempted;

  private static MtsAuthManager sInstance;

  /**
   * Synchronized on the class. Throws MtsIllegalStateException instead of returning null while
   * sInstance is unset.
   */
  static synchronized MtsAuthManager getInstance()
  {
    if(sInstance == null)
    {
      throw new MtsIllegalStateException();
    }
    return sInstance;
  }

  /**
   * Sets auth token
   *
   */
  final void setAuthToken(String authToken)
  {
    // Stores the token in the field matching the current state and persists it under the matching
    // key. In any state other than NA_SET or PSN_BOUND it returns without storing anything, so
    // callers must clear a token before leaving those states. Passing null removes the preference
    // key.
    String key;

    if(bindState == Mts.BindState.NA_SET)
    {
      naAuthToken = authToken;
      key = "na_auth_token";
    }
    else if(bindState == Mts.BindState.PSN_BOUND)
    {
      psnAuthToken = authToken;
      key = "psn_auth_token";
    }
    else
    {
      return;
    }

    SharedPreferences.Editor editor =
        context
            .getSharedPreferences("mts_auth.prefs", Context.MODE_PRIVATE)
            .edit();

    editor.putString(key, authToken);
    // apply writes to disk asynchronously; the in-memory field is already updated, so getAuthToken
    // sees the new value at once.
    editor.apply();
  }

  final void setPsnAccountGuid(String psnAccountGuid)
  {
    // Stored and persisted whatever the bind state is, unlike setAuthToken.
    this.psnAccountGuid = psnAccountGuid;

    SharedPreferences.Editor editor =
        context
            .getSharedPreferences("mts_auth.prefs", Context.MODE_PRIVATE)
            .edit();
    editor.putString("psn_account_guid", psnAccountGuid);
    editor.apply();
  }


  final String getAccountGuid()
  {
    // NONE yields null. Every state other than NONE, NA_SET and NA_FAILED_BIND, including
    // PSN_WAITING_FOR_BIND and PSN_FAILED_BIND, yields the PSN guid.
    String accountGuid = null;
    if(bindState == Mts.BindState.NA_SET ||
        bindState == Mts.BindState.NA_FAILED_BIND)
    {
      accountGuid = naAccountGuid;
    }
    else if(bindState != Mts.BindState.NONE)
    {
      accountGuid = psnAccountGuid;
    }
    return accountGuid;
  }

  final String getAuthToken()
  {
    // A token is returned only in the two bound states; the failed and waiting states yield null
    // even though a guid may still be available.
    if(bindState == Mts.BindState.NA_SET)
    {
      return naAuthToken;
    }
    else if(bindState == Mts.BindState.PSN_BOUND)
    {
      return psnAuthToken;
    }
    return null;
  }

  final void setBindState(Mts.BindState bindState)
  {
    SymLogger.debug(TAG, "Old state: " + this.bindState + ", New state: " + bindState);
    this.bindState = bindState;
  }

  final Mts.BindState getBindState()
  {
    SymLogger.debug(TAG, "State: " + bindState);
    return bindState;
  }

  /**
   * The token is cleared before the state changes because setAuthToken chooses its field from the
   * current state. After a switch to a failed state, the setAuthToken(null) call would be ignored
   * and the stale token would stay persisted.
   */
  final void handleInvalidAuthToken()
  {
    SymLogger.debug(TAG, "Handle invalid auth token");

    if(bindState == Mts.BindState.NA_SET)
    {
      setAuthToken(null);
      setBindState(Mts.BindState.NA_FAILED_BIND);
      retryNaTokenRequest();
    }
    else if(bindState == Mts.BindState.PSN_BOUND)
    {
      setAuthToken(null);
      setBindState(Mts.BindState.PSN_FAILED_BIND);
      retryPsnBasedAuth();
    }
    else
    {
      SymLogger.debug(TAG, "Not handling invalid auth token, MTS state: " + bindState);
    }
  }

  final void retryNaTokenRequest()
  {
    SymLogger.debug(TAG, "sendNATokenRequestOnce");
    // Second call since the last reset: marks NA as failed and clears the flag, so a later failure
    // gets one fresh retry.
    if(retryAttempted)
    {
      SymLogger.debug(TAG, "Not sending NA token request");
      setBindState(Mts.BindState.NA_FAILED_BIND);
      retryAttempted = false;
    }
    else
    {
      SymLogger.debug(TAG, "Retrying request for NA token");
      retryAttempted = true;

      // A null NA guid is sent as an empty string in the ping.
      String naAccGuid = (naAccountGuid == null) ? "" : naAccountGuid;

      MtsPingSender.sendPing(context, "MTS_SEND_NA_TOKEN_REQUEST", naAccGuid);

      // Asks for a new NA token through a local broadcast, which is delivered only to receivers in
      // this app's process.
      Intent intent = new Intent("message_center.intent.action.get_st_for_na");
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
  }

  /**
   * True when the shared flag is clear, meaning the next retry call on either path would resend
   * instead of giving up.
   */
  final boolean isRetryAvailable()
  {
    return !retryAttempted;
  }

  final void retryPsnBasedAuth()
  {
    SymLogger.debug(TAG, "retryPsnBasedAuthOnce");
    // Second attempt in a row: records PSN_FAILED_BIND, sends nothing and clears the flag.
    if(retryAttempted)
    {
      SymLogger.debug(TAG, "Not retrying PSN-based auth");
      setBindState(Mts.BindState.PSN_FAILED_BIND);
      retryAttempted = false;
    }
    else
    {
      SymLogger.debug(TAG, "Retrying PSN-based auth once");
      retryAttempted = true;
      setAuthToken(null);
      setBindState(Mts.BindState.PSN_WAITING_FOR_BIND);

      // A stored PSN guid lets the signed device auth run directly. Without one, the full nslbind
      // request is sent first; CcSilentBindListener handles its reply.
      if(!TextUtils.isEmpty(psnAccountGuid))
      {
        sendDeviceAuthRequest();
      }
      else
      {
        initPsnBasedAuth();
      }
    }
  }

  /**
   * Initializes Psn-based authentication.
   */
  private void initPsnBasedAuth()
  {
    // Clears the token while the state is still whatever it was on entry, then moves to
    // PSN_WAITING_FOR_BIND, the state in which getAuthToken returns null.
    SymLogger.debug(TAG, "initPsnBasedAuth");
    setAuthToken(null);
    setBindState(Mts.BindState.PSN_WAITING_FOR_BIND);

    SharedPreferences prefs =
        context.getSharedPreferences("mts_auth.prefs", Context.MODE_PRIVATE);

    JSONObject requestBodyJson = new JSONObject();

    try
    {
      // License and layout fields come from mts_auth.prefs; any missing key is sent as an empty
      // string, never omitted.
      JSONObject bodyJson = new JSONObject();
      bodyJson.put("Action", "nslbind");
      bodyJson.put("LicensePSN", prefs.getString("psn", ""));
      bodyJson.put("EndPointId", prefs.getString("endpoint_id", ""));
      bodyJson.put("Fingerprint", prefs.getString("fingerprint", ""));
      bodyJson.put("LayoutMediaSKU", prefs.getString("layout_media_sku", ""));
      bodyJson.put("LayoutProductLanguage", prefs.getString("layout_product_language", ""));
      bodyJson.put("LayoutXlokSKU", prefs.getString("layout_xlok_sku", ""));
      bodyJson.put("LicenseProductSKU", prefs.getString("license_product_sku", ""));
      bodyJson.put("MachineName", prefs.getString("machine_name", ""));
      bodyJson.put("OSLanguage", prefs.getString("os_language", ""));
      bodyJson.put("OSLocale", prefs.getString("os_locale", ""));
      bodyJson.put("PartnerUnitId", prefs.getString("partner_unit_id", ""));
      bodyJson.put("ProductMajorVersionId", prefs.getString("product_major_version_id", ""));

      // The fields are nested under "body", with "api" naming the operation, so the posted JSON
      // has the form {"api":"getnsltoken","body":{...}}.
      requestBodyJson.put("api", "getnsltoken");
      requestBodyJson.put("body", bodyJson);
    }
    catch(JSONException ex)
    {
      SymLogger.error(TAG, "JSONException while building request to CC silent SERS bind API; " +
                           ex.getMessage());
    }

    // Only an Accept header is set here; this call carries no authorization or machine-id header.
    HashMap<String, String> requestHeaders = new HashMap<>();
    requestHeaders.put("Accept", "application/json; charset=utf-8");

    SersJsonRequest jsonRequest =
        new SersJsonRequest<>(1,
                              getCcSilentBindUrl(),
                              requestHeaders,
                              requestBodyJson,
                              new CcSilentBindListener(this),
                              new BindErrorListener(this,
                                                    "MTS_RECV_AUTH_OTHER_ERROR_RESP",
                                                    "CC Silent SERS Bind"));

    RequestQueueManager.getInstance(context).addToRequestQueue(jsonRequest);
  }

  /**
   * Initializes device bind call to SERS.
   *
   */
  final void initDeviceBind(String connectToken)
  {
    // The connect token travels in the authorization header as ConnectToken token="<value>", and
    // the certificate travels in the body.
    SymLogger.debug(TAG, "initDeviceBind");
    JSONObject requestBodyJson = new JSONObject();
    try
    {
      // Uses the certificate from generateOrLoadKeyPair; this method never loads the key itself.
      requestBodyJson.put("publicKey", certificateBase64);
    }
    catch(JSONException ex)
    {
      SymLogger.error(TAG, "JSONException while building request to SERS device bind API");
      // On a body-building failure, PSN_FAILED_BIND is set and nothing is sent.
      setBindState(Mts.BindState.PSN_FAILED_BIND);
      return;
    }

    SharedPreferences prefs =
        context.getSharedPreferences("mts_auth.prefs", Context.MODE_PRIVATE);

    // May be null if the endpoint was never stored; the value then goes into the x-symc-machine-id
    // header as null.
    String endpointId = prefs.getString("endpoint_id", null);

    HashMap<String, String> requestHeaders = new HashMap<>();
    requestHeaders.put("authorization", String.format("ConnectToken token=\"%s\"", connectToken));
    requestHeaders.put("accept", "application/json; charset=utf-8");
    requestHeaders.put("user-agent", userAgent);
    requestHeaders.put("x-symc-machine-id", endpointId);

    PropertyManager pm = new PropertyManager();
    Properties properties = pm.getProperties();
    String serversUrl = properties.getProperty("sers.server.url");
    String deviceBindApiPath = properties.getProperty("sers.device_bind.path");
    // Server and path are joined with no separator, so "S" and "/p" give "S/p"; a missing property
    // appears as the text "null".
    String url = String.format("%s%s", serversUrl, deviceBindApiPath);

    SersDeviceBindListener listener = new SersDeviceBindListener(this);
    BindErrorListener errorListener =
                       new BindErrorListener(this,
                                             "MTS_RECV_AUTH_OTHER_ERROR_RESP",
                                             "SERS Device Bind");

    SersJsonRequest jsonRequest =
            new SersJsonRequest<>(1,
                                  url,
                                  requestHeaders,
                                  requestBodyJson,
                                  listener,
                                  errorListener);

    RequestQueueManager.getInstance(context).addToRequestQueue(jsonRequest);
  }

  /**
   * Initializes device auth call to SERS.
   *
   */
  final void sendDeviceAuthRequest()
  {
    // Builds a canonical request string, signs it with SHA256withRSA and sends the signature in
    // the authorization header. The request line, headers and body in that string must match what
    // is sent, because the server can check the signature only against those values.
    SymLogger.debug(TAG, "initDeviceAuth");
    String method = "POST";
    String path = getSersDeviceAuthUrl();
    String protocol = "HTTP/1.1";
    String accept = "application/json; charset=utf-8";
    String gmtZoneInfo = "GMT";
    // The request line uses the full device auth URL, query string included, rather than only a
    // path.
    String hello = String.format("%s %s %s", method, path, protocol);
    // The format is English day and month names, a 24-hour time with milliseconds, and the GMT
    // zone. " GMT" is appended to give the x-symc-date value.
    SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss.SSS", Locale.ENGLISH);
    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    Date date = new Date();

    // Computed once and reused for both the signed string and the header, so the two cannot differ
    // by a clock tick.
    String dateString = dateFormat.format(date);
    dateString = String.format("%s %s", dateString, gmtZoneInfo);

    SharedPreferences prefs =
        context.getSharedPreferences("mts_auth.prefs", Context.MODE_PRIVATE);
    String endpointId = prefs.getString("endpoint_id", null);

    JSONObject requestBodyJson = new JSONObject();
    try
    {
      requestBodyJson.put("ttl", "1728000");
    }
    catch(JSONException ex)
    {
      SymLogger.error(TAG, "JSONException while building request to SERS device auth API");
    }

    // The body {"ttl":"1728000"} is 17 UTF-8 bytes, so the content-length in both the signed
    // string and the header is "17".
    byte[] payload = requestBodyJson.toString().getBytes(Charset.forName("UTF-8"));
    String contentLengthString = String.valueOf(payload.length);

    // One "name:value" line per header, with lowercase names in alphabetical order, each ending in
    // "\n". The body JSON follows the last header with no trailing newline.
    StringBuilder sb = new StringBuilder();
    sb.append(hello).append("\n");
    sb.append("accept-encoding:gzip").append("\n");
    sb.append("accept:").append(accept).append("\n");
    sb.append("content-length:").append(contentLengthString).append("\n");
    sb.append("content-type:").append(accept).append("\n");
    sb.append("user-agent:").append(userAgent).append("\n");
    sb.append("x-symc-date:").append(dateString).append("\n");
    sb.append("x-symc-machine-id:").append(endpointId).append("\n");
    sb.append(requestBodyJson.toString());

    Signature signature;

    try
    {
      signature = Signature.getInstance("SHA256withRSA");
      // The key is created or loaded only when first needed. If that fails, the method returns
      // without sending or changing the bind state.
      if(privateKey == null)
      {
        if(!generateOrLoadKeyPair())
        {
          SymLogger.debug(TAG, "Unable to generate key pair. Canceling device auth.");
          return;
        }
      }

      signature.initSign(privateKey);
      signature.update(sb.toString().getBytes("UTF-8"));
      byte[] signatureBytes = signature.sign();

      // NO_WRAP keeps the Base64 signature on one line so it fits inside a quoted header value.
      deviceSignature = Base64.encodeToString(signatureBytes, Base64.NO_WRAP);
    }
    catch(NoSuchAlgorithmException ex)
    {
      SymLogger.error(TAG, "NoSuchAlgorithmException, msg: " + ex.getMessage());
      return;
    }
    catch(InvalidKeyException ex)
    {
      SymLogger.error(TAG, "InvalidKeyException, msg: " + ex.getMessage());
      return;
    }
    catch(SignatureException ex)
    {
      SymLogger.error(TAG, "SignatureException, msg: " + ex.getMessage());
      return;
    }
    catch(UnsupportedEncodingException ex)
    {
      SymLogger.error(TAG, "UnsupportedEncodingException, msg: " + ex.getMessage());
      return;
    }

    HashMap<String, String> requestHeaders = new HashMap<>();
    // Produces NSLDevice guid="<psn guid>", signature="<base64>"; the guid comes from
    // setPsnAccountGuid or the stored preference.
    String authorization =
        String.format("NSLDevice guid=\"%s\", signature=\"%s\"",
                      psnAccountGuid,
                      deviceSignature);

    // Header names are lowercase to match the names in the signed string.
    requestHeaders.put("accept-encoding", "gzip");
    requestHeaders.put("accept", "application/json; charset=utf-8");
    requestHeaders.put("authorization", authorization);
    requestHeaders.put("content-length", contentLengthString);
    requestHeaders.put("user-agent", userAgent);
    requestHeaders.put("x-symc-date", dateString);
    requestHeaders.put("x-symc-machine-id", endpointId);

    SersDeviceAuthListener listener = new SersDeviceAuthListener(this);
    BindErrorListener errorListener =
                    new BindErrorListener(this,
                                          "MTS_RECV_AUTH_OTHER_ERROR_RESP",
                                          "SERS Device Auth");

    SersJsonRequest request =
            new SersJsonRequest<>(1,
                                  getSersDeviceAuthUrl(),
                                  requestHeaders,
                                  requestBodyJson,
                                  listener,
                                  errorListener);

    request.setShouldCache(false);

    RequestQueueManager.getInstance(context).addToRequestQueue(request);
  }

  // Base64-encoded password of the key store file (placeholder)
  private final static byte keystorePassword[] = {
      0x63,
      0x47,
      0x78,
      0x68,
      0x59,
      0x32,
      0x56,
      0x6f,
      0x62,
      0x32,
      0x78,
      0x6b,
      0x5a,
      0x58,
      0x49,
      0x3d
  };

  // Base64-encoded password of the key entry (placeholder)
  private final static byte keyPassword[] = {
      0x63,
      0x47,
      0x78,
      0x68,
      0x59,
      0x32,
      0x56,
      0x6f,
      0x62,
      0x32,
      0x78,
      0x6b,
      0x5a,
      0x58,
      0x49,
      0x3d
  };

  /**
   * Generates a self-signed private key certificate pair, or loads an existing key/certificate from
   * the key store.
   *
   * @return true if the key was loaded from the key store or generated and stored
   */
  private boolean generateOrLoadKeyPair()
  {
    SymLogger.debug(TAG, "genKeyPair");
    // The key store lives in the app's private files directory as a single file named nks.
    File databaseFile =
        new File(context.getFilesDir() + File.separator + "nks");

    FileOutputStream fos = null;
    FileInputStream fis = null;

    try
    {
      KeyStore keyStore = KeyStore.getInstance("BKS");
      if(!databaseFile.exists())
      {
        // With no file yet, load(null) starts an empty store; the new entry is written to the file
        // further down.
        keyStore.load(null);
      }
      else
      {
        fis = new FileInputStream(databaseFile);
        // The password bytes are Base64-decoded and read as UTF-8 to form the char[] password; the
        // key entry's password is built the same way from keyPassword.
        keyStore.load(fis, new String(Base64.decode(keystorePassword, Base64.NO_WRAP),
                                      Charset.forName("UTF-8")).toCharArray());

        // When the alias exists, the stored key and certificate are reused and the file is not
        // rewritten. A store without the alias falls through to generation.
        if(keyStore.containsAlias("NSL_BIND_KEY"))
        {
          KeyStore.PrivateKeyEntry entry =
              (KeyStore.PrivateKeyEntry)keyStore.getEntry("NSL_BIND_KEY",
                                                          new KeyStore.PasswordProtection(new
                    String(Base64.decode(keyPassword, Base64.NO_WRAP),
                           Charset.forName("UTF-8")).toCharArray()));

          privateKey = entry.getPrivateKey();
          byte[] certificateBytes = entry.getCertificate().getEncoded();
          certificateBase64 = Base64.encodeToString(certificateBytes, Base64.NO_WRAP);
          return true;
        }
      }

      // The certificate is valid from now until 4 years and 11 months later.
      Calendar calendar = Calendar.getInstance(Locale.US);
      Date startDate = calendar.getTime();
      calendar.add(Calendar.YEAR, 4);
      calendar.add(Calendar.MONTH, 11);
      Date endDate = calendar.getTime();

      X500Name dnName = new X500Name("CN=NMS MTS v1 Certificate");

      // Generate a 2048-bit RSA key pair
      AsymmetricCipherKeyPair keypair;
      RSAKeyPairGenerator keyPairGenerator = new RSAKeyPairGenerator();
      // 2048-bit modulus, public exponent F4 (65537), and 112 as the certainty for prime testing.
      keyPairGenerator.init(new RSAKeyGenerationParameters(RSAKeyGenParameterSpec.F4,
                                                           new SecureRandom(),
                                                           2048,
                                                           112));

      keypair = keyPairGenerator.generateKeyPair();

      // Generate a java.security.PrivateKey
      final RSAPrivateCrtKeyParameters rsaPrivateKeyParams =
          (RSAPrivateCrtKeyParameters)keypair.getPrivate();
      // Copies the CRT parameters of the generated key into a JCA key spec, giving a PrivateKey
      // that Signature and KeyStore accept.
      RSAPrivateCrtKeySpec rsaPrivateKeySpec =
          new RSAPrivateCrtKeySpec(rsaPrivateKeyParams.getModulus(),
                                   rsaPrivateKeyParams.getPublicExponent(),
                                   rsaPrivateKeyParams.getExponent(),
                                   rsaPrivateKeyParams.getP(),
                                   rsaPrivateKeyParams.getQ(),
                                   rsaPrivateKeyParams.getDP(),
                                   rsaPrivateKeyParams.getDQ(),
                                   rsaPrivateKeyParams.getQInv());

      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      privateKey = keyFactory.generatePrivate(rsaPrivateKeySpec);


      // Builds a version 1 X.509 certificate with serial number 1, issuer equal to subject, and
      // the generated public key.
      X509v1CertificateBuilder builder = new X509v1CertificateBuilder(dnName,
                                                                      BigInteger.ONE,
                                                                      startDate,
                                                                      endDate,
                                                                      Locale.US,
                                                                      dnName,
                                                                      SubjectPublicKeyInfoFactory
                                                                              .createSubjectPublicKeyInfo(keypair.getPublic()));

      DefaultSignatureAlgorithmIdentifierFinder algoId = new DefaultSignatureAlgorithmIdentifierFinder();
      AlgorithmIdentifier sigId = algoId.find("SHA256withRSA");
      DefaultDigestAlgorithmIdentifierFinder digId = new DefaultDigestAlgorithmIdentifierFinder();
      // The digest identifier is derived from the signature identifier, so SHA256withRSA yields
      // SHA-256.
      AlgorithmIdentifier digestId = digId.find(sigId);

      BcRSAContentSignerBuilder csBuilder = new BcRSAContentSignerBuilder(sigId, digestId);

      // Self-signs with the generated private key in its library form; the JCA form is the one
      // that gets stored.
      X509CertificateHolder holder = builder.build(csBuilder.build(keypair.getPrivate()));

      Certificate cert = new JcaX509CertificateConverter().setProvider("BC").getCertificate(holder);

      byte[] certificateBytes = cert.getEncoded();
      certificateBase64 = Base64.encodeToString(certificateBytes, Base64.NO_WRAP);

      // Saves the key with a one-certificate chain under NSL_BIND_KEY, then rewrites the whole
      // store file.
      keyStore.setEntry("NSL_BIND_KEY",
                        new KeyStore.PrivateKeyEntry(privateKey,
                                                     new Certificate[]{cert}),
                        new KeyStore.PasswordProtection(new String(Base64
                                                            .decode(keyPassword, Base64.NO_WRAP),
                                                            Charset
                                                                .forName("UTF-8"))
                                                            .toCharArray()));

      fos = new FileOutputStream(databaseFile);
      keyStore.store(fos, new String(Base64.decode(keystorePassword, Base64.NO_WRAP),
                                     Charset.forName("UTF-8")).toCharArray());
    }
    catch(CertificateEncodingException ex)
    {
      SymLogger.error(TAG, "CertificateEncodingException, msg: " + ex.getMessage());
      return false;
    }
    catch(CertificateException ex)
    {
      SymLogger.error(TAG, "CertificateException, msg: " + ex.getMessage());
      return false;
    }
    catch(IOException ex)
    {
      SymLogger.error(TAG, "IOException, msg: " + ex.getMessage());
      return false;
    }
    catch(OperatorCreationException ex)
    {
      SymLogger.error(TAG, "OperatorCreationException, msg: " + ex.getMessage());
      return false;
    }
    catch(NoSuchAlgorithmException ex)
    {
      SymLogger.error(TAG, "NoSuchAlgorithmException, msg: " + ex.getMessage());
      return false;
    }
    catch(InvalidKeySpecException ex)
    {
      SymLogger.error(TAG, "InvalidKeySpecException, msg: " + ex.getMessage());
      return false;
    }
    catch(KeyStoreException ex)
    {
      SymLogger.error(TAG, "KeyStoreException, msg: " + ex.getMessage());
      return false;
    }
    catch(UnrecoverableEntryException ex)
    {
      SymLogger.error(TAG, "UnrecoverableEntryException, msg: " + ex.getMessage());
      return false;
    }
    finally
    {
      // Runs on every return path, including the early return after loading an existing entry. A
      // failure while closing is only logged and does not change the result.
      try
      {
        if(fis != null)
        {
          fis.close();
        }
        if(fos != null)
        {
          fos.close();
        }
      }
      catch(IOException ex)
      {
        SymLogger.error(TAG, "IOException while closing file stream, msg: " + ex.getMessage());
      }
    }

    return true;
  }

  /**
   * Get the CC silent SERS bind API url.
   *
   * @return The CC silent SERS bind API url.
   */
  private static String getCcSilentBindUrl()
  {
    // A new PropertyManager is created on each call; server URL and path are joined with no
    // separator.
    PropertyManager pm = new PropertyManager();
    Properties properties = pm.getProperties();
    String serverUrl = properties.getProperty("mts.cc.server.url");
    String apiPath = properties.getProperty("cc.silent_bind.path");
    return String.format("%s%s", serverUrl, apiPath);
  }

  /**
   * Get the SERS device authentication API url.
   *
   * @return The SERS device authentication API url.
   */
  private static String getSersDeviceAuthUrl()
  {
    // Produces "<server><path>?<params>", where params defaults to "returnST=true" when
    // sers.device_auth.params is not set.
    PropertyManager pm = new PropertyManager();
    Properties properties = pm.getProperties();
    String serverUrl = properties.getProperty("sers.server.url");
    String apiPath = properties.getProperty("sers.device_auth.path");
    String param = properties.getProperty("sers.device_auth.params", "returnST=true");
    return String.format("%s%s?%s", serverUrl, apiPath, param);
  }

}
