package com.evtevo.authenticator.account

import android.content.Context
import android.content.SharedPreferences
import com.lanretro.propertymanager.PropertyManager
import lib.auth.sso.account.AppContainer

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
    PropertyManager.initialize(mCtx)
  }
  /**
   *  Update the machine ID.
   */
  fun setMachineId(value : String) {
    // apply() writes asynchronously; a read right after may see the new value only in memory.
    mSharedPreferences.edit().putString("MachineId", value).apply()
  }
}
