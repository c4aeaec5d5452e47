/*
 * Persists the nag session in several places. Tokens go to SecureTokenStore and NagTokenManager,
 * the authority (with its token blanked) goes to AuthorityStateStore, and authentication and SPOC
 * data are stored as JSON in the nag_client_datastore preferences. Loads reverse this: they put
 * the token back into the authority and treat missing, unparsable or incomplete JSON as null.
 * clear wipes all of these places.
 */
package com.lanretro.mynorton.internal.nag;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanretro.mynorton.internal.models.AuthorityStateDto;
import com.lanretro.mynorton.internal.models.AuthorityStateStore;
import com.lanretro.mynorton.internal.models.DataStore;

final class NagDataStore implements DataStore {
  private final Context context;
  private final NagTokenManager cache;

  NagDataStore(Context c, NagTokenManager sc) {
    context = c.getApplicationContext();
    cache = sc;
  }

  /**
   * The token is written to SecureTokenStore, and a copy with tokenValue blanked goes to
   * AuthorityStateStore.
   */
  final void saveAuthority(AuthorityStateDto authority) {
    new SecureTokenStore(context).saveToken(authority.getString("tokenValue"));

    AuthorityStateDto storeAuthorityState = new AuthorityStateDto(authority);
    storeAuthorityState.setTokenValue("");
    new AuthorityStateStore(context).save(storeAuthorityState);
  }

  final AuthorityStateDto loadAuthority() {
    AuthorityStateDto result = new AuthorityStateStore(context).load();
    // A blank stored tokenValue, which saveAuthority always writes, is refilled from
    // SecureTokenStore.
    if (TextUtils.isEmpty(result.getString("tokenValue"))) {
      result.setTokenValue(new SecureTokenStore(context).loadToken());
    }
    return result;
  }

  /**
   * Tokens go only to the token manager. The stored Authentication keeps the authority and headers
   * with both tokens blank, and the SPOC entity is stored next to it.
   */
  final void saveSession(NagConfig config) {
    // Save tokens through the token manager
    cache.saveTokens(config);

    // Save authentication without tokens to the shared preferences
    Authentication authentication = new Authentication();
    authentication.refreshToken = "";
    authentication.accessToken = "";
    authentication.additionalHttpHeaders = config.authentication.additionalHttpHeaders;
    authentication.authority = config.authentication.authority;
    SharedPreferences prefs = context.getSharedPreferences("nag_client_datastore", Context.MODE_PRIVATE);
    Gson gson = new Gson();
    prefs.edit().putString("authentication", gson.toJson(authentication))
        .putString("spoc", gson.toJson(config.spoc))
        .apply();
  }

  @Nullable
  final SpocEntity loadSpoc() {
    SharedPreferences prefs = context.getSharedPreferences("nag_client_datastore", Context.MODE_PRIVATE);
    String raw = prefs.getString("spoc","");
    try {
     // Returns null for an empty string, a JSON null, a blank channel or entityId, or malformed
     // JSON, so any non-null result has both fields set.
     if (TextUtils.isEmpty(raw)) {
      return null;
      } else { 
       Gson gson = new Gson();
       SpocEntity spoc = gson.fromJson(raw, SpocEntity.class);
       if(spoc == null) {
        return null;
       }
       return TextUtils.isEmpty(spoc.channel) ? null
              : TextUtils.isEmpty(spoc.entityId) ? null : spoc; 
      } 
     }catch (JsonSyntaxException jse){
       Log.e("NagClientDatastore", "Deserialize Spoc failed. ", jse);
    }
    return null;
  }

  final boolean hasAuthentication() {
    return loadAuthentication() != null;
  }

  final void requestTokenRefresh(TokenRestoreCallback listener) {
    cache.fetchTokens(new TokenRefreshCallback(this, listener));
  }

  @Nullable
  final Authentication loadAuthentication() {
    try {
      SharedPreferences prefs = context.getSharedPreferences("nag_client_datastore", Context.MODE_PRIVATE);
      String authStr = prefs.getString("authentication", "");
      Authentication auth = null;
      if (!TextUtils.isEmpty(authStr)) {
        auth = new Gson().fromJson(authStr, Authentication.class);
      }
      // Missing JSON, a JSON null, a blank authority or malformed JSON all give null, and null
      // makes hasAuthentication false.
      return auth == null ? null : TextUtils.isEmpty(auth.authority) ? null : auth;
    } catch (JsonSyntaxException jse) {
      Log.e("NagClientDatastore", "Deserialize Authentication failed. ", jse);
      return null;
    }
  }

  @Override
  public final void clear() {
    // Clears the secure token, the token manager, the authority store and every key in the
    // preferences file.
    new SecureTokenStore(context).clearToken();
    cache.clearTokens();
    new AuthorityStateStore(context).clear();
    SharedPreferences prefs = context.getSharedPreferences("nag_client_datastore", Context.MODE_PRIVATE);
    prefs.edit().clear().apply();
  }
}
