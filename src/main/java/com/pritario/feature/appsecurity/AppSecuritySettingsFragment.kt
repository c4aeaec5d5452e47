/*
 * Shows the app-security settings screen as two card lists of toggle, button and image tiles, and
 * applies each change to scanner state, stored preferences, notifications and analytics. On every
 * resume the fragment rebuilds the items from current stored state and passes them to two
 * SettingsAdapter instances. Each adapter tags every tile control with its title string id and
 * routes toggles to onCheckedChanged and taps to onClick, which both dispatch on that tag. Turning
 * on SD card scanning may leave for a system screen or start a runtime permission request. A
 * stored flag read in onResume, or request code 1 handled in onRequestPermissionsResult, finishes
 * that change.
 */
package com.pritario.feature.appsecurity

import android.annotation.SuppressLint
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.pritario.appsdk.App
import com.pritario.appsdk.EntryPointFragment
import com.lanretro.feature.threatscanner.ThreatConstants
import com.lanretro.feature.threatscanner.ThreatScanner
import com.pritario.widgets.CardListSpec2
import com.pritario.widgets.TileSpec2
import com.reliancejio.mobilesecurity.R
import com.lanretro.accessibilityhelper.AccessibilityHelper

import com.lanretro.symlog.Logger

import app.core.permission.AllFilesAccessChecker as PermissionChecker

import shared.feature.security.common.AdvisorGpConfig
import app.feature.security.core.AppProvider
import core.feature.security.antimalware.AppSecuritySettingsViewModel
import core.feature.security.antimalware.AppSecuritySettingsViewModel.SettingsItem
import app.feature.security.core.MalwareTypeResolver
import com.lanretro.mobilesecurity.ui.notification.NotifyHelper
import shared.app.feature.appsecurity.PackageUtils
import com.pritario.feature.appsecurity.RansomwareBlockingReceiver as RansomwareService
import app.core.security.antimalware.AntimalwareNotification
import app.core.security.antimalware.ProtectionReporter as ScanNotifier
import shared.feature.security.common.SettingsStore
import shared.app.feature.appsecurity.AllFilesSettingsLauncher as StorageSettingsLauncher

import com.pritario.appsdk.TimedActivity

/**
 * Listens to every tile; the tag set in SettingsAdapter.onBindViewHolder, always a string resource
 * id, is the only thing that tells the controls apart.
 */
class AppSecuritySettingsFragment : EntryPointFragment(),
    CompoundButton.OnCheckedChangeListener, View.OnClickListener {

  /**
   * Assigned in onCreate, so it must not be read earlier; onCreateView and all handlers depend on
   * it.
   */
  private lateinit var viewModel: AppSecuritySettingsViewModel
  /**
   * Both adapters start empty and are filled by showSettings; each holds this fragment as the
   * listener for its tiles.
   */
  private val settingsAdapter: SettingsAdapter = SettingsAdapter(emptyList(), this)
  private val aagpAdapter: SettingsAdapter = SettingsAdapter(emptyList(), this)
  /**
   * Records whether a rationale was due just before the storage request; the permission result
   * compares it with the value after the request.
   */
  private var permissionRationaleShown: Boolean = false
  /**
   * The SD card switch that was toggled most recently, kept so the permission result can set its
   * state; it stays null until that switch is first toggled.
   */
  @SuppressLint("UseSwitchCompatOrMaterialCode")
  private var sdCardSwitch: Switch? = null

  /**
   * Assumes each inflated item root is a TileSpec2; any other root fails with a ClassCastException
   * here.
   */
  class SettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tile: TileSpec2 = itemView as TileSpec2
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel =
      ViewModelProvider(this).get(AppSecuritySettingsViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view: View = inflater.inflate(R.layout.fragment_appsecurity_settings, container, false)
    val aagpCardList = view.findViewById<CardListSpec2>(R.id.aagp_card_tile_list)
    val cardList = view.findViewById<CardListSpec2>(R.id.card_tile_list)
    cardList.setAdapter(settingsAdapter)
    val appAdvisorFeature = AppProvider.get().getAppSecurityFeature(requireContext())
    // Hides the main settings layout when the feature is absent or disabled, though the card list
    // keeps its adapter.
    if (appAdvisorFeature == null || !appAdvisorFeature.isAppSecurityFeatureEnabled()) {
      view.findViewById<LinearLayout>(R.id.app_security_settings_fragment).visibility = View.GONE
    }
    // When hidden, the second card list gets neither an adapter nor an icon listener.
    if (viewModel.isAagpHidden) {
      aagpCardList.visibility = View.GONE
    } else {
      aagpCardList.visibility = View.VISIBLE
      aagpCardList.setAdapter(aagpAdapter)
      // Tapping the card's icon opens an info dialog under a fixed tag in the parent fragment
      // manager.
      aagpCardList.setIconClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
          val listener = AppAdvisorSettingInfoDialog()
          listener.show(
            parentFragmentManager,
            "AppAdvisorSettingInfoDialog"
          )
        }
      })
    }
    return view
  }

  override fun onResume() {
    super.onResume()

    val storeContext: Context = requireContext()
    val store = SettingsStore(storeContext)
    // The flag is set before the user is sent to the all-files access screen and read once here
    // after they return; it is cleared before acting so later resumes do not repeat this.
    if (store.isSdCardScanSupported() && store.prefs.getBoolean("update_sd_card_settings_on_frag_resume", false)) {
      val mContext: Context = requireContext()
      SettingsStore(mContext).prefs.edit()
        .putBoolean("update_sd_card_settings_on_frag_resume", false).apply()
      val external = PermissionChecker()
      // A grant enables the scan and refreshes; otherwise the setting is stored as off, so a
      // declined visit leaves scanning disabled.
      if (external.isGranted()) {
        viewModel.setSdCardScanEnabled(true)
        viewModel.refresh()
      } else viewModel.setSdCardScanEnabled(false)
    }

    // Only a TimedActivity host gets its timer started; other hosts are skipped without error.
    val timedActivity = requireActivity() as? TimedActivity
    if (timedActivity != null) {
      timedActivity.startTimer()
    }
    // Runs on every resume, so the tiles reflect changes made on other screens or in system
    // settings.
    showSettings()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Rebuilds both lists from scratch; an item whose checked is null gets no toggle, and an item
   * with buttonText gets a button tagged with the same id.
   */
  private fun showSettings() {
    val settings = ArrayList<SettingsItem>()
    val app: App = viewModel.getApplication<App>()
    val settingsStore: SettingsStore = SettingsStore(app)
    settings.add(
      SettingsItem(
        title = R.string.ongoing_notification,
        subtitle = R.string.ongoing_notification_hint,
        checked = NotifyHelper(app).isOngoingNotificationEnabled(),
        tag = R.string.ongoing_notification
      )
    )
    // The real-time scan setup tile appears only on API 26 and up while the accessibility service
    // for this package is off; once it is on, the tile drops out on the next resume.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AccessibilityHelper.isAccessibilityServiceEnabled(
        app,
        app.packageName
      )
    ) {
      settings.add(
        SettingsItem(
          title = R.string.antimalware_real_time_scan_title,
          subtitle = R.string.antimalware_real_time_scan_description,
          buttonText = R.string.antimalware_set_up_button,
          tag = R.string.antimalware_real_time_scan_title
        )
      )
    }
    settings.add(
      SettingsItem(
        title = R.string.smart_scan_title,
        subtitle = R.string.smart_scan_hint,
        checked = settingsStore.isSmartScanEnabled(),
        tag = R.string.smart_scan_title
      )
    )
    settings.add(
      SettingsItem(
          title = R.string.scan_system_apps,
          subtitle = R.string.scan_system_apps_desc,
          checked = settingsStore.isSystemAppScanEnabled(),
          tag = R.string.scan_system_apps
      )
    )
    settings.add(
      SettingsItem(
        title = R.string.antimalware_scan_sdcard,
        subtitle = R.string.scan_sdcard_hint,
        checked = settingsStore.isSdCardScanEnabled(),
        tag = R.string.antimalware_scan_sdcard
      )
    )

    val settingEnableRansomwareProtection =
      SettingsItem(title = R.string.am_enable_ransomware_protection,
        subtitle = R.string.turn_on_ransomware_protection_hint,
        tag = R.string.am_enable_ransomware_protection)

    // Shows either a toggle with the stored state or, when protection cannot be enabled, a setup
    // button with no toggle; onClick handles the button and onCheckedChanged the toggle.
    if (AppProvider.get().canEnableRansomwareProtection(app)) {
      val ransomwareSettings = RansomwareSettings(app)
      settingEnableRansomwareProtection.checked = ransomwareSettings.isEnabled()
    } else {
      settingEnableRansomwareProtection.buttonText = R.string.permission_settings_setup_btn
    }
    settings.add(settingEnableRansomwareProtection)

    settingsAdapter.setItems(settings)

    val aagpItems = ArrayList<SettingsItem>()
    val appContext: Context = viewModel.getApplication<Application>()
    val gpConfig = AdvisorGpConfig()
    val appAdvisorFeature = AppProvider.get().getAppSecurityFeature(appContext)
    // Three outcomes: a hidden list gives no items; missing permissions give one setup button;
    // granted permissions give the auto-scan toggle plus an image tile that opens the store.
    if (appAdvisorFeature != null) {
      if (viewModel.isAagpHidden) {
        aagpAdapter.setItems(emptyList())
      } else if (!PermissionChecker().hasPermissions(appContext, gpConfig.aagpPermissions)) {
        aagpItems.add(
          SettingsItem(
            title = R.string.appadvisor_gp_scan,
            subtitle = R.string.appadvisor_scan_apps_playstore,
            buttonText = R.string.permission_settings_setup_btn,
            tag = R.string.appadvisor_gp_scan
          )
        )
        aagpAdapter.setItems(aagpItems)
      } else {
        aagpItems.add(
          SettingsItem(
            title = R.string.appadvisor_gp_scan,
            subtitle = R.string.appadvisor_scan_apps_playstore,
            checked = appAdvisorFeature.isAutoScanUIEnable(),
            tag = R.string.appadvisor_gp_scan
          )
        )
        aagpItems.add(
          SettingsItem(
            title = R.string.appadvisor_go_to_gp,
            imageRes = R.drawable.app_advisor_ic_li_launch_dark,
            tag = R.string.appadvisor_go_to_gp
          )
        )
        aagpAdapter.setItems(aagpItems)
      }
    } else {
      aagpAdapter.setItems(emptyList())
    }
  }

  /**
   * Works in two passes: the first when shows hints, asks for permission and logs analytics, and
   * the second stores the new value. Tags found in both, smart scan and SD card, run in the first
   * and then the second.
   */
  override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    when (buttonView?.tag) {
      R.string.smart_scan_title -> {
        val scanner = ThreatScanner.getInstance()
        // Only shows a snackbar while a scan is running; the change is still saved by the second
        // pass.
        if (scanner.scanState ==
            ThreatConstants.ThreatScannerState.SCANNING
        ) {
          Snackbar.make(
            buttonView!!, R.string.sdcard_enable_when_running_hint, Snackbar.LENGTH_LONG
          ).show()
        }
        logEvent(
            "anti malware:settings:${if (!isChecked) "disable" else
                "enable"} smart scan",
            "#AppSecurity #AntiMalware #Settings"
        )
      }
      R.string.antimalware_scan_sdcard -> {
        // The cast holds because this tag is only set on the tile's switch view.
        sdCardSwitch =
          buttonView as Switch
        if (isChecked) {
          val config = AdvisorGpConfig()
          // Without storage access the switch is turned back off. On API 30 and up the user goes
          // to the all-files access screen and the resume flag is set; below that a runtime
          // request with code 1 starts.
          if (!config.isStorageAccessGranted(requireContext())) {
            val externalStorage = PermissionChecker()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
              // When isAllFilesAccessSettingsAvailable is false, only a toast appears and the
              // resume flag stays unset.
              if (externalStorage.isAllFilesAccessSettingsAvailable(requireActivity())) {
                PermissionChecker.openAllFilesAccessSettings(
                  requireContext(),
                  StorageSettingsLauncher(
                    requireActivity()
                  )
                )
                val uStore: SettingsStore = SettingsStore(requireContext())
                uStore.prefs.edit()
                  .putBoolean("update_sd_card_settings_on_frag_resume", true).apply()
              } else {
                Toast.makeText(
                  requireActivity(),
                  requireActivity().getString(R.string.manage_external_storage_settings_not_found),
                  Toast.LENGTH_LONG
                ).show()
              }
            } else {
              permissionRationaleShown =
                externalStorage.shouldShowRationale(
                  requireActivity(),
                  PackageUtils.storagePermissions
                )
              requestPermissions(
                PackageUtils.storagePermissions,
                1
              )
            }
            // Turning the switch off here fires this listener again with false, which cancels the
            // scan prompt and logs a disable event.
            sdCardSwitch?.isChecked = false
          }
        } else {
          // Turning the scan off also cancels any pending scan prompt notification.
          val notifier = ScanNotifier(requireActivity().applicationContext)
          notifier.cancel(AntimalwareNotification.ScanPrompt())
        }
        logEvent(
            "anti malware:settings:${if (!isChecked) "disable" else
                "enable"} sd card scan",
            "#AppSecurity #AntiMalware #Settings"
        )
      }
      R.string.appadvisor_gp_scan -> {
        val appAdvisorFeature = AppProvider.get().getAppSecurityFeature(requireContext())
        if (appAdvisorFeature != null) {
          appAdvisorFeature.setAutoScanUIEnable(isChecked)
        }
        logEvent(
            "aagp:settings:${if (!isChecked) "disable" else "enable"} google play scan",
            "#AppSecurity #AAGP #Settings"
        )
      }
    }
    // For the SD card tag this runs after the block above, which may already have turned the
    // switch off.
    when (buttonView?.tag) {
      R.string.ongoing_notification -> {
        val app = viewModel.getApplication<Application>()
        // The value is stored under "notification_settings" in the "notification" preferences
        // before NotifyHelper is consulted below.
        app.getSharedPreferences("notification", Context.MODE_PRIVATE)
            .edit().putBoolean("notification_settings", isChecked).apply()
        val notifier = ScanNotifier(app)
        // When enabled, the progress notification shows for SCANNING or STOPPING_SCAN and the
        // stopped one for SCANNING_STOPPED. Any other state except NEVER_RUN updates the threat
        // notification. When disabled, progress is cancelled and shown again only while SCANNING.
        if (NotifyHelper(app).isOngoingNotificationEnabled()) {
          if (ThreatScanner.getInstance().scanState ==
              ThreatConstants.ThreatScannerState.SCANNING
          ) {
            notifier.show(AntimalwareNotification.ScanProgress())
          } else if (ThreatScanner.getInstance().scanState ==
              ThreatConstants.ThreatScannerState.STOPPING_SCAN
          ) {
            notifier.show(AntimalwareNotification.ScanProgress())
          } else if (ThreatScanner.getInstance().scanState ==
              ThreatConstants.ThreatScannerState.SCANNING_STOPPED
          ) {
            notifier.show(AntimalwareNotification.ScanStopped())
          } else if (ThreatScanner.getInstance().scanState !=
              ThreatConstants.ThreatScannerState.NEVER_RUN
          ) {
            notifier.updateThreatNotification(false)
          }
        } else {
          notifier.cancel(AntimalwareNotification.ScanProgress())
          if (ThreatScanner.getInstance().scanState ==
              ThreatConstants.ThreatScannerState.SCANNING
          ) {
            notifier.show(AntimalwareNotification.ScanProgress())
          } else if (ThreatScanner.getInstance().scanState !=
              ThreatConstants.ThreatScannerState.NEVER_RUN
          ) {
            notifier.updateThreatNotification(false)
          }
        }
      }
      R.string.smart_scan_title -> {
        val app = viewModel.getApplication<Application>()
        SettingsStore(app).setSmartScanEnabled(isChecked)
      }
      R.string.scan_system_apps -> {
        val app = viewModel.getApplication<Application>()
        val settings = SettingsStore(app)
        // The scanner flag and the stored preference are both set, so the change takes effect now
        // and is also kept in preferences.
        ThreatScanner.getInstance().preinstalledAppScanEnabled =
          isChecked
        settings.prefs.edit()
          .putBoolean("user_settings_preinstalled_app_scan_on_key", isChecked).apply()
        // Turning this off drops results of the InstalledSystemApp type already found.
        if (!isChecked) {
          ThreatScanner.getInstance().removeThreats(
            ThreatScanner.ThreatType.InstalledSystemApp
          )
        }
      }
      R.string.antimalware_scan_sdcard -> {
        val app = viewModel.getApplication<Application>()
        val settings = SettingsStore(app)
        if (settings.isSdCardAvailable()) {
          // Reads the switch's current state rather than isChecked. If the first pass turned the
          // switch off for missing storage access, isChecked is true but false is stored. Example:
          // turning on without access makes the first pass turn the switch off, and this call gets
          // false.
          viewModel.setSdCardScanEnabled(buttonView?.isChecked == true)
        } else {
          viewModel.setSdCardScanEnabled(false)
        }
        // Uses the event value, so NonInstalledFile results are removed only when the user turned
        // the switch off.
        if (!isChecked) {
          ThreatScanner.getInstance().removeThreats(
            ThreatScanner.ThreatType.NonInstalledFile
          )
        }
      }
      R.string.am_enable_ransomware_protection -> {
        val app = viewModel.getApplication<Application>()
        val rs = RansomwareSettings(app)
        rs.setEnabled(isChecked)
        // Enabling passes null; disabling passes a bundle whose STOP_SELF extra holds the
        // receiver's class name, and publishStatus receives either.
        val intent: Bundle? =
          if (isChecked) null else
            Bundle().apply {
              putString("com.lanretro.feature.antimalware.extra.STOP_SELF", RansomwareService::class.java.name)
            }
        MalwareTypeResolver(app).publishStatus(
          intent
        )
      }
    }
  }

  override fun onClick(view: View?) {
    when (view?.tag) {
      R.string.antimalware_real_time_scan_title -> {
        logEvent(
            "anti malware:setup:real time scan",
            "#AppSecurity #Setup #Settings #Malware #FromFirstTimeUserExcerperience"
        )
        // The real-time scan setup flag is set to false right after the request call returns, not
        // when the request finishes.
        val config = AdvisorGpConfig()
        config.requestRealTimeScan(
          this, true, null,
          3
        )
        val mGpConfig = AdvisorGpConfig()
        val context = requireContext()
        mGpConfig.updateRealTimeScanSetup(context, false)
      }
      R.string.am_enable_ransomware_protection -> {
        logEvent(
            "anti malware:setup:ransomware",
            "#AppSecurity #AntiMalware #Setup #Settings #Ransomware #FromSettings"
        )
        val config = AdvisorGpConfig()
        config.requestRansomwareProtection(
          this, null,
          3
        )
      }
      R.string.appadvisor_gp_scan -> {
        logEvent(
            "app advisor:setup:aagp",
            "#AppSecurity #AppAdvisor #AAGP #Setup #Settings #FromSettings"
        )
        val config = AdvisorGpConfig()
        config.requestAagpSetup(this, null)
      }
      R.string.appadvisor_go_to_gp -> {
        val packageManager = requireContext().packageManager
        // The returned intent is null when the package has no launch intent, and then the tap does
        // nothing.
        val appStoreIntent = packageManager.getLaunchIntentForPackage(
            "com.android.vending"
        )
        if (appStoreIntent != null) {
          try {
            startActivity(appStoreIntent)
          } catch (e: ActivityNotFoundException) {
            // The store cannot be opened; nothing else to do
          }
        }
      }
    }
  }

  /**
   * Items come only from setItems, and each bind writes the item's tag onto the switch, button or
   * image it shows, so the fragment's handlers can tell the tiles apart.
   */
  class SettingsAdapter(
    settings: List<SettingsItem>,
    settingsFragment: AppSecuritySettingsFragment
  ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items = settings
    private val fragment: AppSecuritySettingsFragment = settingsFragment

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(settings: List<SettingsItem>) {
      items = settings
      // Redraws the whole list because the items are replaced all at once on every resume.
      notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
      return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
      val settingsItem: SettingsItem = items[position]
      val holder =
        viewHolder as SettingsViewHolder
      val isChecked = settingsItem.checked
      // The listener is removed before the state is set and restored after, so binding does not
      // report a change to the fragment.
      if (isChecked != null) {
        holder.tile
            .setToggleOnCheckedChangeListener(null)
        holder.tile
            .setToggleChecked(isChecked)
        // The tag goes on the inner switch because its listener receives that view as buttonView.
        holder.tile.findViewById<Switch>(R.id.naw_tile_switch)
            .tag = settingsItem.tag
        holder.tile
            .setToggleOnCheckedChangeListener(fragment)
      }
      holder.tile.setTitle(settingsItem.title)
      val subtitle = settingsItem.subtitle
      if (subtitle != null) {
        holder.tile.setSubtitle(subtitle)
      }
      val buttonText = settingsItem.buttonText
      if (buttonText != null) {
        holder.tile.setButtonText(buttonText)
        holder.tile.findViewById<Button>(R.id.naw_tile_button)
            .tag = settingsItem.tag
        holder.tile.setButtonClickListener(fragment)
      }
      settingsItem.imageRes?.let {
        holder.tile.setImageResource(it)
        holder.tile.findViewById<ImageView>(R.id.naw_tile_image)
            .tag = settingsItem.tag
        holder.tile.setImageClickListener(fragment)
      }
    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): RecyclerView.ViewHolder {
      val tile = LayoutInflater.from(parent.context).inflate(
        R.layout.layout_naw_list_item_tile_spec2,
        parent, false
      )
      return SettingsViewHolder(tile)
    }
  }

  class Placeholder
  /**
   * Sends action as the event name with the tags string under the "hashtags" parameter.
   */
  fun logEvent(action: String, tags: String) {
    val analytics = AppProvider.get().analyticsBuilder()
    analytics.params.put("hashtags", tags)
    analytics.send(action)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    val permissionChecker = PermissionChecker()
    val editor: SharedPreferences.Editor = requireActivity().getSharedPreferences(
        "AM_Permissions_Preference", Context.MODE_PRIVATE
    ).edit()
    // The prompt is recorded for every result, before the request code is checked.
    editor.putBoolean("IsStoragePermissionPrompted", true).apply()
    when (requestCode) {
      1 -> {
        // Turning the switch on also fires onCheckedChanged with true for the SD card tag.
        if (permissionChecker.areAllGranted(grantResults)) {
          viewModel.setSdCardScanEnabled(true)
          sdCardSwitch?.isChecked = true
          viewModel.refresh()
        } else {
          viewModel.setSdCardScanEnabled(false)
          sdCardSwitch?.isChecked = false
          // If no rationale is due now and none was due before the request, the user is sent to
          // app settings with a hint to enable storage there. Example: false before and false now
          // opens app settings; false before and true now only turns the switch off.
          if (!permissionChecker.shouldShowRationale(requireActivity(),
          PackageUtils.storagePermissions)
              && !permissionRationaleShown) {
            viewModel.setSdCardScanEnabled(false)
            val mPermissionChecker: PermissionChecker =
              PermissionChecker()
            // If app settings cannot be opened, an error is logged and a failure toast appears
            // instead.
            if (mPermissionChecker.openAppSettings(requireActivity())) {
              Toast.makeText(
                context, R.string.malware_permission_tap_on_storage,
                Toast.LENGTH_LONG
              ).show()
            } else {
              Logger.error("AppSecuritySettings", "Unable to launch " +
                      "app settings")
              Toast.makeText(
                context, com.lanretro.ncpv2.R.string.failed_to_launch_app_settings,
                Toast.LENGTH_LONG
              ).show()
            }
          }
        }
      }
    }
  }
}
