/*
 * Runs the device cleaner home screen. onCreateView inflates the layout, makes this fragment the
 * click listener for the cleaner row, the clean button and later the header, and builds a
 * HomeViewController plus a HomeFragmentPresenter that share the scan state. onClick routes taps
 * by view id and then by the controller's numeric state, reaching the presenter's cleaner or the
 * cleaner service. The public show and update methods redraw the header and the status row through
 * setStatus. Storage access is checked on creation; on Android 11 and later a settings screen is
 * opened and OpChangedListener brings the activity back once access changes.
 */
package com.pritario.feature.devicecleaner.home

import android.annotation.TargetApi
import android.app.Activity
import android.app.AppOpsManager
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pritario.feature.devicecleaner.DeviceCleanerActivity
import com.pritario.feature.devicecleaner.framework.BaseFragment
import com.pritario.feature.devicecleaner.framework.FlashAnimateAppbarLayout
import com.pritario.feature.devicecleaner.framework.FloatingFanButton
import com.pritario.feature.devicecleaner.reportcard.ReportCardBottomSheetFragment
import com.pritario.feature.devicecleaner.reportcard.ReportCardHandleView
import com.reliancejio.mobilesecurity.R
import com.lanretro.devicecleaner.DeviceCleaner
import com.lanretro.devicecleaner.DeviceCleanerService
import androidx.annotation.MainThread
import com.pritario.analytics.Analytics
import core.app.features.devicecleaner.AppUsageChecker
import shared.mobile.cleaner.feature.home.FanAnimation
import shared.mobile.cleaner.feature.home.PermissionHelper
import shared.mobile.cleaner.feature.service.ServiceStateHelper
import shared.mobile.cleaner.feature.view.HomeViewController
import common.platform.permission.PermissionChecker
import com.lanretro.symlog.Logger
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

/**
 * All members touch views and must run on the main thread. Most fields are filled in onCreateView,
 * and methods dereference them with !!, so calling them before the view exists throws.
 */
@MainThread
open class HomeFragment : BaseFragment(), ReportCardBottomSheetFragment.SheetDismissListener, View.OnClickListener {
  /**
   * Assigned only in onCreateView, so onClick and onResume throw
   * UninitializedPropertyAccessException if they run earlier.
   */
  private lateinit var presenter: HomeFragmentPresenter

  /**
   * Set to true when cleaning starts from a state 3 tap and cleared by stopIconAnimation.
   */
  internal var cleaning: Boolean = false
  private var cleanButton: FloatingFanButton? = null
  private var deviceCleanerIcon: ImageView? = null
  private var deviceCleanerText: TextView? = null
  private var deviceCleanerView: RelativeLayout? = null
  private var flashLayout: FlashAnimateAppbarLayout? = null
  /**
   * Holds the numeric state (0 to 4) that onClick branches on and that openCleanerActivity
   * forwards.
   */
  internal var homeView: HomeViewController? = null
  /**
   * Kept so onDestroyView can unregister the layout callback if the first layout pass never
   * happened.
   */
  private var layoutListener: OnGlobalLayoutListener? = null
  private var permissionManager: PermissionHelper? = null
  private var reportCardHandle: ReportCardHandleView? = null

  /**
   * Delegates to the PermissionHelper attached in onCreateView; the true flag is passed through
   * unchanged.
   */
  fun requestStoragePermission() {
    permissionManager!!.request("android.permission.WRITE_EXTERNAL_STORAGE", true)
  }

  /**
   * On API 30 and later nothing happens once access is held. Without it, settings open only when a
   * rationale should be shown; otherwise a long toast (length 1) reports that the settings screen
   * is unavailable. Below API 30 it always asks PermissionHelper, even if the permission is
   * already granted.
   */
  fun checkStoragePermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      if (!PermissionChecker().hasPermission()) {
        if (PermissionChecker().shouldShowRationale(requireActivity())) {
          val context: Context = requireContext()
          val activity: FragmentActivity = requireActivity()
          PermissionChecker.openSettings(context, OpChangedListener(activity))
        } else {
          Toast.makeText(
              requireActivity(),
              requireActivity().getString(R.string.manage_external_storage_settings_not_found),
              1).show()
        }
      }
    } else {
      requestStoragePermission()
    }
  }

  fun setCleanerEnabled(enable: Boolean) {
     this.deviceCleanerView!!.setEnabled(enable) }

  /**
   * Passes the current controller state as the "clean_state" extra so the activity starts in the
   * same step.
   */
  open fun openCleanerActivity() {
    val intent: Intent = Intent(this.getContext(), DeviceCleanerActivity::class.java)
    intent.putExtra("clean_state", this.homeView!!.state)
    this.startActivity(intent)
  }

  /**
   * Sets state 4, so the next clean-button tap requests the permission. It also makes the header
   * clickable, and a tap there runs checkStoragePermission.
   */
  fun showStoragePermissionRequired() {
    this.homeView!!.cleanerButtonIcon.setEnabled(true)
    this.homeView!!.cleanerButtonIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_clean)!!)
    val cleanerView = this.homeView!!
    cleanerView.state = 4
    cleanerView.statusCountView.setVisibility(View.GONE)
    cleanerView.backgroundView.setBackgroundColor(ContextCompat.getColor(cleanerView.context, R.color.greyish_brown_94))
    cleanerView.resultTitle.setText(cleanerView.context.getResources().getString(R.string.home_storage_permission_required))
    cleanerView.resultTitle.setTextColor(ContextCompat.getColor(cleanerView.context, R.color.red1))
    cleanerView.resultStatusIcon.setVisibility(View.VISIBLE)
    cleanerView.blankSpace?.setVisibility(View.VISIBLE)
    cleanerView.resultStatusIcon.setImageDrawable(ContextCompat.getDrawable(cleanerView.context, R.drawable.ic_sim))
    this.setStatus(R.drawable.ic_device_orange, R.color.red1, getResources().getString(R.string.home_storage_permission_required))
    flashLayout!!.setOnClickListener(this)
  }

  /**
   * Status text: zero excluded tasks shows the plain "junk found" string; for example 3 picks the
   * plural form for 3 and formats 3 into it. toInt truncates counts beyond the Int range.
   */
  fun showJunkResult(junkSize: Long, showAnimations: Boolean, totalExcludedTasks: Long) {
    this.homeView!!.cleanerButtonIcon.setEnabled(true)
    this.homeView!!.cleanerButtonIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_clean)!!)
    this.homeView!!.showJunk(junkSize, showAnimations)
    val status: String
    val resources = getResources()
    if(totalExcludedTasks == 0L) {
       status = resources.getString(R.string.home_junk_found)
    }else{
      val count = totalExcludedTasks.toInt()

      status = resources.getQuantityString(R.plurals.numberOfItemsExcluded, count, count)
    }
    setStatus(R.drawable.ic_device_orange, R.color.red1, status)
  }

  /**
   * Three clickable views share this handler. Each branch reads the presenter's view and does
   * nothing but analytics when it is null.
   */
  override fun onClick(v: View) {
    val id = v.getId()
    if(id == R.id.device_cleaner) {
      val homePresenter: HomeFragmentPresenter = this.presenter
      val view: HomeFragment? = homePresenter.view
      if(view != null) {
        // Without storage permission the row asks for it instead of opening the cleaner screen.
        if(!homePresenter.hasStoragePermission) {
          view.requestStoragePermission()
        } else {
          view.openCleanerActivity()
        }
      }
      Analytics.instance.trackEvent("device cleaner:view junk")
    } else if(id == R.id.home_btn_clean) {
      val homePresenter: HomeFragmentPresenter = this.presenter
      val state = this.homeView!!.state
      val view: HomeFragment? = homePresenter.view
      if(view != null) {
        // Registration happens before startScan or the service start, so the presenter is attached
        // before either begins.
        if(homePresenter.shouldAttachListener()) {
          homePresenter.cleaner.registerListener(homePresenter)
        }
        // States 0-2 scan again, 3 starts cleaning, 4 asks for the storage permission.
        if((state == 0) || state == 1 || state == 2) {
          homePresenter.cleaner.startScan()
        }else if (state == 3) {
          // The button stays disabled during cleaning until a later show or update method enables
          // it again. The service receives the cleaner's own notification and the start-clean
          // action.
          view.homeView!!.cleanerButtonIcon.setEnabled(false)
          view.homeView!!.startCleaning()
          view.cleaning = true
          val cleaner: DeviceCleaner = homePresenter.cleaner
          val context: Context = cleaner.context
          val notification: Notification = cleaner.notification
          val intent: Intent = Intent(context, DeviceCleanerService::class.java)
          intent.setAction("device_cleaner.intent.action.ACTION_START_CLEAN")
          DeviceCleanerService.startCleanerService(context, intent, notification)
        }else if( state == 4) {
          view.requestStoragePermission()
        }
      }
      // Tracked on every clean-button tap, whatever the state and even when the presenter has no
      // view.
      Analytics.instance.trackEvent("device cleaner:scan run")
    } else if(id == R.id.home_view_flash_layout) {
      this.checkStoragePermission()
    }

  }

  /**
   * Order matters: views are found before listeners are set, the controller is built before the
   * presenter, and permissionManager is attached before checkStoragePermission, which may
   * dereference it.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val root: View = inflater.inflate(R.layout.fragment_home_screen, container, false)
    this.cleanButton = root.findViewById(R.id.home_btn_clean) as FloatingFanButton?
    this.flashLayout = root.findViewById(R.id.home_view_flash_layout) as FlashAnimateAppbarLayout?
    this.deviceCleanerIcon = root.findViewById(R.id.device_cleaner_icon) as ImageView?
    this.deviceCleanerText = root.findViewById(R.id.device_cleaner_text) as TextView?
    this.deviceCleanerView = root.findViewById(R.id.device_cleaner) as RelativeLayout?
    this.reportCardHandle = root.findViewById(R.id.report_card_handle) as ReportCardHandleView?
    val processLayout = root.findViewById<LinearLayout>(R.id.home_view_progress_layout)
    val title = root.findViewById<TextView>(R.id.home_txt_circle_title)
    val subtitle = root.findViewById<TextView>(R.id.home_txt_circle_subtitle)
    val cleanedIcon = root.findViewById<ImageView>(R.id.cleaned_icon)
    val dataUsed = root.findViewById<TextView>(R.id.home_txt_circle_data_used)
    val blankSpace = root.findViewById<Space>(R.id.blank_space)
    this.deviceCleanerView!!.setOnClickListener(this)
    this.cleanButton!!.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(root.getContext(), R.color.yellow2)))
    this.cleanButton!!.setOnClickListener(this)
    this.layoutListener = object : OnGlobalLayoutListener {
      public override fun onGlobalLayout() {
        // Removing itself on the first pass means the header height is set once and does not
        // follow later layout changes.
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this)
        this@HomeFragment.layoutListener = null as OnGlobalLayoutListener?
        // The header takes 45% of the laid-out root height.
        val height: Int = (root.getHeight() * 0.45f).toInt()
        // For example, a 1600 px root gives a 720 px header. The cast requires the header's parent
        // to be a CoordinatorLayout, or it throws ClassCastException.
        val params: ViewGroup.MarginLayoutParams = flashLayout!!.getLayoutParams() as CoordinatorLayout.LayoutParams
        params.height = height
        flashLayout!!.setLayoutParams(params)
      }
    } as OnGlobalLayoutListener
    root.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener)
    val fanAnimation = FanAnimation(requireContext(), processLayout)
    processLayout.setBackground(fanAnimation)
    // The anonymous subclass answers isHostAdded from this fragment's isAdded state.
    this.homeView = (object : HomeViewController(requireContext(), null, fanAnimation, flashLayout!!, cleanButton!!, title, subtitle, dataUsed, cleanedIcon, blankSpace) {
      override fun isHostAdded(): Boolean {
        return this@HomeFragment.isAdded()
      }
    } as HomeViewController?)
    val homePresenter: HomeFragmentPresenter = HomeFragmentPresenter(this)
    this.presenter = homePresenter
    // The same presenter is stored both as the typed field and as the base class's presenter.
    this.basePresenter = homePresenter
    homePresenter.registerReceivers()
    this.permissionManager = PermissionHelper()
    this.permissionManager!!.attach(this, presenter)
    this.checkStoragePermission()
    // Activating the handle shows the report card bottom sheet from this fragment.
    this.reportCardHandle!!.setCallback(object : ReportCardHandleView.HandleActionListener {
      public override fun onHandleActivated() {
         ReportCardBottomSheetFragment.showReportCard(this@HomeFragment, false)
      }
    } as ReportCardHandleView.HandleActionListener)
    val analytics = Analytics.instance
    // The empty "hashtags" value is dropped by the loop below, so the event carries only
    // screen_name and screen_class.
    val screenParams = mapOf("screen_name" to "device cleaner", "screen_class" to "HomeFragment", "hashtags" to "")
    // Only non-empty values are reported.
    val params = LinkedHashMap<String, String>()
    for ((key, value) in screenParams) {
      if (value.length > 0) {
        params.put(key, value)
      }
    }
    analytics.trackEvent("screen_view", params)
    return root
  }

  /**
   * Removes the layout callback only when onGlobalLayout has not already removed it and nulled the
   * field.
   */
  override fun onDestroyView() {
    if(this.getView() != null && this.layoutListener != null) {
      this.requireView().getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener)
      this.layoutListener = null
    }
    super.onDestroyView()
  }

  /**
   * Dismisses an open report card found by its tag; when none is shown the lookup gives null and
   * nothing happens.
   */
  override fun onPause() {
  super.onPause()
  val fragment = childFragmentManager.findFragmentByTag("ReportCardBottomSheetFragment") as DialogFragment?
  fragment?.dismiss()
  }

  override fun onSheetDismissed(showRateAppDialog: Boolean) {
     }

  /**
   * Results go to PermissionHelper, which issued the request.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    this.permissionManager!!.onRequestResult(requestCode, permissions, grantResults)
  }

  /**
   * The usage check runs only while the presenter's view has a context. permissionManager.onResume
   * then runs in every case.
   */
  override fun onResume() {
    super.onResume()
    val view: Fragment? = this.presenter.view
    if(view != null) {
      val context = view.getContext()
      if(context != null) {
        val checker: AppUsageChecker = AppUsageChecker(context)
        checker.check()
      }
    }

    this.permissionManager!!.onResume()
  }

  override fun onStop() {
    super.onStop()
    // Tells ServiceStateHelper that the home UI is no longer visible.
    ServiceStateHelper.setUiVisible(requireContext(), false)
  }

  /**
   * The button switches to the refresh icon. With lagInHeaderUpdate the header update is posted
   * 100 ms later on a Handler bound to the calling thread's looper.
   */
  fun updateJunkProgress(totalSize: Long, cleanedSize: Long, showAnimations: Boolean, totalExcludedTasks: Long, lagInHeaderUpdate: Boolean) {
    this.homeView!!.cleanerButtonIcon.setEnabled(true)
    this.homeView!!.cleanerButtonIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_refresh)!!)
    if(lagInHeaderUpdate) {
      Handler().postDelayed(Runnable {
          this.homeView!!.showScanResult(totalSize, cleanedSize, showAnimations)
      }, 100L)
    } else {
      this.homeView!!.showScanResult(totalSize, cleanedSize, showAnimations)
    }

    // Status choice: 1 or more shows the excluded-items plural in red, 0 shows "no junk files" in
    // green, and a negative count such as -1 shows the loading text.
    if(totalExcludedTasks >= 1L) {
      val resources: Resources = getResources()
      val count = totalExcludedTasks.toInt()
      this.setStatus(R.drawable.ic_device_orange, R.color.red1, resources.getQuantityString(R.plurals.numberOfItemsExcluded, count, count))
    } else if(totalExcludedTasks == 0L) {
      this.setStatus(R.drawable.ic_device_green, R.color.green, getResources().getString(R.string.home_no_junk_files_found))
    } else {
      this.setStatus(R.drawable.ic_device_orange, R.color.red1, getResources().getString(R.string.home_junk_files_loading))
    }

  }

  /**
   * Clears any running animation on the clean button and marks cleaning as finished.
   */
  fun stopIconAnimation() {
    val icon: ImageButton = this.homeView!!.cleanerButtonIcon
    if(icon.getAnimation() != null) {
      icon.clearAnimation()
    }

    this.cleaning = false
  }

  /**
   * Sets the cleaner row's icon, text colour and text. All three arguments are resource ids except
   * the final text.
   */
  fun setStatus(iconSrcId: Int, textColorId: Int, textContent: String) {
     this.deviceCleanerIcon!!.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconSrcId))
      this.deviceCleanerText!!.setTextColor(ContextCompat.getColor(requireContext(), textColorId))
      this.deviceCleanerText!!.setText(textContent)
  }

  // Restarts the activity once the all-files access permission of this package changes.
  @TargetApi(30)
  inner class OpChangedListener(activity: Activity) : AppOpsManager.OnOpChangedListener {
    /**
     * The weak reference lets the watched listener outlive the activity without keeping it in
     * memory.
     */
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    private var granted: Boolean = false

    /**
     * The op name is not examined, so any change reported for this package triggers it. The
     * granted flag makes the restart happen only once, and watching stops before the activity is
     * relaunched with REORDER_TO_FRONT.
     */
    override fun onOpChanged(op: String, packageName: String) {
      val activity = activityRef.get()
      if(activity != null && activity.getPackageName() == packageName && !this.granted) {
        this.granted = true
        (activity.getApplicationContext().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager).stopWatchingMode(this)
        val intent: Intent = Intent(activity.getApplicationContext(), activity.javaClass)
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        Logger.log("DeviceCleanerHomeFragment", "MANAGE_EXTERNAL_STORAGE permission is updated")
        activity.startActivity(intent)
      }

    }
  }
}
