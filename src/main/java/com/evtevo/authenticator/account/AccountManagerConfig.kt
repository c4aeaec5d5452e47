package com.evtevo.authenticator.account

import android.content.Context
import android.content.SharedPreferences
import com.lanretro.propertymanager.PropertyManager
import com.lanretro.crossappsso.SsoComponents as AppContainer

/**
 *  Configuration object for the account manager.
 */
class AccountManagerConfig(val mCtx: Context) {
  /**
   * Lazy, so preferences are only fetched on first use, after init has run.
   */
  val mSharedPreferences : SharedPreferences by lazy {
    AppContainer.getInstance().getPreferences(mCtx)
  }

  val mPropertyManager : PropertyManager by lazy {
    AppContainer.getInstance().propertyManager
  }

  /**
   *  Initialize class, set up the property manager with [mCtx].
   */
  init {
    // Runs on every construction of this config, not once per process.
    PropertyManager.init(mCtx)
  }
  /**
   *  The SSO host (as the container's table keeps it, else property cas.rest.uri.hostname), the
   *  machine id and the user agent, read as program A's SsoPreferences keeps them.
   */
  val ssoHostName: String
    get() = "https://" + mSharedPreferences.getString("ssoHostName", PropertyManager.getProperty("cas.rest.uri.hostname"))

  val machineId: String
    get() = mSharedPreferences.getString("MachineId", "")!!

  val userAgent: String?
    get() = mSharedPreferences.getString("UserAgent", null)

  /**
   *  Update the machine ID.
   */
  fun setMachineId(value : String) {
    // apply() writes asynchronously; a read right after may see the new value only in memory.
    mSharedPreferences.edit().putString("MachineId", value).apply()
  }
}
