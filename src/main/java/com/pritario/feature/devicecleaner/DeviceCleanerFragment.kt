/*
 * Hosts the device cleaning screen: it builds the header, the task list and the clean button, then
 * creates a CleanPresenter that drives the screen by calling back into this fragment through the
 * CleanerCallback methods. The click sink view is both a touch blocker and the "cleaning in
 * progress" flag, made visible when the cleaning animation starts and hidden when the button is
 * shown, hidden, stopped or the cleaned state appears. The header switches between a fixed-height
 * normal layout (resetHeaderLayout) and a full-screen green cleaned layout (showCleanedState). The
 * presenter and permission helper are created in onCreateView, so onResume, the click handler and
 * the permission callbacks rely on that having run first. A one-time tutorial toast is anchored to
 * a task checkbox and remembered in shared preferences.
 */
package com.pritario.feature.devicecleaner

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.pritario.feature.devicecleaner.framework.BaseFragment
import com.pritario.feature.devicecleaner.framework.FlashAnimateAppbarLayout
import com.pritario.feature.devicecleaner.framework.FloatingFanButton
import com.reliancejio.mobilesecurity.R

import androidx.annotation.MainThread

import core.app.features.devicecleaner.AppUsageChecker
import app.feature.cleaner.core.CleanPresenter
import app.feature.cleaner.core.CleanerCallback
import app.feature.cleaner.core.CleanerViewBase
import app.feature.cleaner.core.TaskAdapter
import app.feature.cleaner.core.TaskModel
import app.feature.cleaner.core.ui.CleanDelayedTask
import app.feature.cleaner.core.ui.CleanerView
import shared.mobile.cleaner.feature.home.PermissionHelper
import cleaner.ui.PermissionListener
import app.feature.cleaner.core.ui.ReduceSizeAnimator
import app.engine.tasks.TaskCheckedUpdate
import app.engine.tasks.Task.TaskId
import com.lanretro.symlog.Logger

/**
 * Screen controller that receives UI commands from its presenter and turns them into view changes;
 * each callback reads the view fields set in onCreateView.
 */
@MainThread
class DeviceCleanerFragment : BaseFragment(), TaskAdapter.PermissionListener, CleanerCallback {
    /**
     * Header container whose height is switched between the normal header size and full screen.
     */
    private var flashLayout: FlashAnimateAppbarLayout? = null
    private var taskListContainer: FrameLayout? = null
    private var taskListProgress: ProgressBar? = null
    private var normalHeader: LinearLayout? = null
    private var fullScreenHeader: LinearLayout? = null
    private var tasksView: RecyclerView? = null
    /**
     * Overlay whose visibility is read by the clean button's click handler as the
     * cleaning-in-progress flag, besides blocking touches.
     */
    private var clickSinkView: View? = null
    private var rootView: View? = null
    private var preferences: SharedPreferences? = null
    private var cleanerView: CleanerViewBase? = null
    /**
     * Assigned in onCreateView; the click handler, onResume and setTasksChecked use it.
     */
    private lateinit var presenter: CleanPresenter
    private var permissionHelper: PermissionHelper? = null
    /**
     * Kept so onPause can cancel a tutorial toast that is still showing.
     */
    private var toast: Toast? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_device_cleaner, container, false)
        rootView = view
        flashLayout = view.findViewById(R.id.device_cleaner_view_flash_layout)
        taskListContainer = view.findViewById(R.id.device_cleaner_task_list)
        taskListProgress = view.findViewById(R.id.device_cleaner_task_list_loading_progress)
        normalHeader = view.findViewById(R.id.device_cleaner_normal_header)
        fullScreenHeader = view.findViewById(R.id.device_cleaner_clean_full_screen_header)
        tasksView = view.findViewById(R.id.tasks)
        clickSinkView = view.findViewById(R.id.device_cleaner_click_sink_view)
        val title = view.findViewById<TextView>(R.id.device_cleaner_txt_circle_title)
        val subtitle = view.findViewById<TextView>(R.id.device_cleaner_txt_circle_subtitle)
        val dataUsed = view.findViewById<TextView>(R.id.device_cleaner_txt_circle_data_used)
        val cleanedIcon = view.findViewById<ImageView>(R.id.device_cleaner_cleaned_icon)
        val cleanButton = view.findViewById<FloatingFanButton>(R.id.device_cleaner_btn_clean)
        // Private preferences file that holds only the tutorial-shown flag here.
        preferences = context!!.getSharedPreferences("device_clean", Context.MODE_PRIVATE)
        cleanButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.yellow2))
        cleanButton.setOnClickListener {
            // A visible sink means a cleaning animation is running, so repeated taps are ignored.
            if (clickSinkView!!.visibility == View.VISIBLE) {
                Logger.debug(TAG, "cleaning, do nothing")
            } else {
                // With no presenter callback set, the tap does nothing at all.
                val callback = presenter.callback
                if (callback != null) {
                    if (presenter.storagePermissionGranted) {
                        presenter.startClean()
                    } else {
                        // Ask for storage access first, cleaning continues once it is granted
                        callback.requestStoragePermission()
                        presenter.cleanAfterPermission = true
                    }
                }
            }
        }
        (activity as AppCompatActivity).setSupportActionBar(view.findViewById(R.id.tool_bar))

        val ab = (activity as AppCompatActivity).supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
        ab?.setHomeButtonEnabled(true)
        // Anonymous subclass reports the fragment's isAdded, so the view can tell whether the
        // fragment is still attached.
        cleanerView = object : CleanerViewBase(
                context!!, activity!!.window, null, flashLayout!!, cleanButton, title, subtitle, dataUsed, cleanedIcon) {
            override val isFragmentAdded: Boolean
                get() = isAdded
        }
        // Every touch on the sink is consumed while it is visible.
        clickSinkView!!.setOnTouchListener(TouchBlocker)

        // Restores the header from the "clean_state" extra: value 3 shows a zero junk size with
        // the clean button, any other value shows zero sizes and hides the button. Without the
        // extra, nothing is changed here.
        if (activity!!.intent.hasExtra("clean_state")) {
            when (activity!!.intent.getIntExtra("clean_state", 2)) {
                3 -> {
                    resetHeaderLayout()
                    (cleanerView as CleanerView).showJunkSize(0, false)
                    (cleanerView as CleanerView).showCleanButton(false)
                }
                else -> {
                    resetHeaderLayout()
                    (cleanerView as CleanerView).showSizes(0, 0, false, false, false)
                    (cleanerView as CleanerView).hideCleanButton(false, null)
                }
            }
        }

        // Set layout manager
        val layoutManager = LinearLayoutManager(activity)
        // Tasks are listed top to bottom.
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        tasksView!!.layoutManager = layoutManager


        // Stored as basePresenter as well, so BaseFragment shares the same presenter instance.
        presenter = CleanPresenter(this).also { basePresenter = it }

        presenter.start()

        permissionHelper = PermissionHelper()

        /**
         * Add permission listener to helper, should also be taking account into
         * permission requests done by [CleanPresenter] internally
         */
        permissionHelper!!.attach(this, arrayOf<PermissionListener>(presenter))

        return view
    }

    /**
     * Wraps each category in a TaskItem in the given order and installs a new adapter, so each
     * call replaces the whole list; the fragment is passed as the adapter's listener.
     */
    override fun showTaskCategories(taskCategories: List<TaskModel.TaskCategory>) {
        val taskItems = ArrayList<TaskAdapter.TaskItem>(taskCategories.size)
        for (taskCategory in taskCategories) {
            taskItems.add(TaskAdapter.TaskItem(taskCategory))
        }
        val taskAdapter = TaskAdapter(taskItems, this)
        tasksView!!.adapter = taskAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Uses presenter.context, so this needs onCreateView to have created the presenter.
     */
    override fun onResume() {
        AppUsageChecker(presenter.context).check()

        super.onResume()

        permissionHelper!!.onResume()
    }

    /**
     * Results go to the helper, which notifies the listeners attached in onCreateView, including
     * the presenter.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionHelper!!.onRequestResult(requestCode, permissions, grantResults)
    }

    /**
     * Cancels a still-visible tutorial toast so it does not stay on screen after the fragment is
     * paused.
     */
    override fun onPause() {
        super.onPause()
        if (toast != null) {
            toast!!.cancel()
            toast = null
        }
    }

    override fun requestStoragePermission() {
        permissionHelper!!.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, true)
    }

    /**
     * The flag is written only when the toast is actually shown, so a skipped attempt is retried
     * on the next call.
     */
    override fun showTutorial() {
        if (preferences!!.getBoolean(PREF_TUTORIAL_SHOWN, false)) {
            Logger.debug(TAG, "tutorial page already shown, do nothing.")
            return
        }
        // Posts to the current thread's looper; the delay gives the task list time to lay out its
        // rows.
        Handler().postDelayed({ showHintAnchoredImpl() }, TutorialShowDelay)
    }

    private fun showHintAnchoredImpl() {
        // The fragment may have been removed during the delay.
        if (!isAdded) {
            Logger.warn(TAG, "can not show tutorial page since fragment is not added.")
            return
        }

        val layoutManager = tasksView!!.layoutManager
        if (layoutManager!!.childCount < 1) {
            Logger.warn(TAG, "can not show tutorial page with empty tasks.")
            return
        }
        // Anchors to the second visible row; with only one row, getChildAt(1) returns null and the
        // null check below returns.
        val taskView = layoutManager.getChildAt(1)
        if (taskView == null) {
            Logger.warn(TAG, "can not show tutorial page with empty task view.")
            return
        }
        val checkbox = taskView.findViewById<CheckBox>(R.id.taskSelected)
        // Checkbox's position in the window
        val checkboxPosXY = IntArray(2)
        checkbox.getLocationInWindow(checkboxPosXY)
        val marginTopPx = resources.getDimensionPixelSize(R.dimen.device_cleaner_tutorial_margin_top)
        // Tutorial view's top-left corner position in the window
        val x = checkboxPosXY[0]
        // Example: a checkbox at window (40, 300) with a 16 px margin places the toast at offset
        // (40, 316).
        val y = checkboxPosXY[1] + marginTopPx
        val layoutInflater = activity!!.layoutInflater
        val tutorialView = layoutInflater.inflate(R.layout.view_tutorial_toast, view as ViewGroup?, false)
        tutorialView.elevation = resources.getDimensionPixelOffset(R.dimen.device_cleaner_tutorial_elevation).toFloat()
        toast = Toast(context)
        toast!!.view = tutorialView
        toast!!.setDuration(Toast.LENGTH_LONG)
        // RTL example: root width 1080, x 960 and checkbox width 60 give an end offset of 1080 -
        // 960 - 60 = 60.
        if (ViewCompat.getLayoutDirection(view!!) == ViewCompat.LAYOUT_DIRECTION_LTR) {
            toast!!.setGravity(Gravity.TOP or Gravity.START, x, y)
        } else {
            // In RTL the gravity is END, so the x offset is measured from the right edge; it is
            // the distance from the window's right edge to the checkbox's right edge.
            toast!!.setGravity(Gravity.TOP or Gravity.END, checkbox.rootView.width - x - checkbox.width, y)
        }
        toast!!.show()
        // Marks the tutorial as shown only after show() has been called.
        preferences!!.edit().putBoolean(PREF_TUTORIAL_SHOWN, true).apply()
    }

    /**
     * Switches the arrow icon, then scrolls by the row's top so the expanded category moves to the
     * top of the list; a row that is off screen is not found and nothing happens.
     */
    override fun expandCategory(categoryAdapterPosition: Int) {
        val itemView = tasksView!!.layoutManager!!.findViewByPosition(categoryAdapterPosition)
        itemView?.apply {
            findViewById<ImageView>(R.id.expandArrow).setImageResource(R.drawable.ic_expand)
            tasksView!!.smoothScrollBy(0, top)
        }
    }

    /**
     * Only changes the arrow icon; unlike expandCategory it does not scroll.
     */
    override fun collapseCategory(categoryAdapterPosition: Int) {
        val itemView = tasksView!!.layoutManager!!.findViewByPosition(categoryAdapterPosition)
        itemView?.apply {
            findViewById<ImageView>(R.id.expandArrow).setImageResource(R.drawable.ic_collapse)
        }
    }

    override fun setTasksChecked(taskIds: Collection<TaskId>, checked: Boolean) {
        val deviceCleaner = presenter.deviceCleaner
        // The update object is created only for its side effect on the cleaner's task registry;
        // the result is not kept.
        TaskCheckedUpdate(deviceCleaner, deviceCleaner.taskRegistry, taskIds, checked)
        // Refreshes so the screen reflects the new check states.
        presenter.refresh(true, false)
    }

    override fun showCleanButton(showAnimation: Boolean) {
        Logger.debug(TAG, "show cleaning button.")
        (cleanerView as CleanerView).showCleanButton(showAnimation)
        // Hiding the sink lets touches and clean taps through again.
        clickSinkView!!.visibility = View.GONE
    }

    override fun startCleanButtonAnimation() {
        Logger.debug(TAG, "start clean button animation.")
        // The sink is made visible before the animation starts, so no tap can start a second clean
        // while the animation runs.
        clickSinkView!!.visibility = View.VISIBLE
        (cleanerView as CleanerView).startCleaningAnimation()
    }

    /**
     * The sink stays visible until the button's completion callback fires. CleanDelayedTask runs
     * 500 ms later, while the cleaning animation is stopped at once.
     */
    override fun stopCleanButtonAnimation(hideButtonAfter: Boolean) {
        Logger.debug(TAG, "stop clean button animation.")
        val cleaner = cleanerView as CleanerView
        val onCompleted = object : FloatingFanButton.AnimationCompletedCallback {
            override fun onCompleted() {
                if (clickSinkView != null) {
                    clickSinkView!!.visibility = View.GONE
                }
            }
        }
        Handler().postDelayed(CleanDelayedTask(cleaner, hideButtonAfter, onCompleted), 500L)
        cleaner.cleaningAnimation?.stop()
    }

    override fun hideCleanButton(showAnimation: Boolean) {
        Logger.debug(TAG, "hide cleaning button.")
        (cleanerView as CleanerView).hideCleanButton(showAnimation, null)
        clickSinkView!!.visibility = View.GONE
    }

    override fun showCleaningProgress(junkSize: Long, showAnimations: Boolean) {
        // Restores the normal header first in case the cleaned layout was showing.
        resetHeaderLayout()
        (cleanerView as CleanerView).showJunkSize(junkSize, showAnimations)
    }

    /**
     * Turns the header into a full-screen green panel, colours the status bar to match and hides
     * the task list. The clean button is shrunk to 0 x 0, detached from its anchor and hidden.
     * resetHeaderLayout reverses only the header and list, not the status bar colour or the
     * button.
     */
    override fun showCleanedState() {
        clickSinkView!!.visibility = View.GONE
        flashLayout!!.layoutParams = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT)
        flashLayout!!.setBackgroundColor(ContextCompat.getColor(context!!, R.color.green))
        activity!!.window.statusBarColor = ContextCompat.getColor(context!!, R.color.green)
        flashLayout!!.requestLayout()
        normalHeader!!.visibility = View.GONE
        fullScreenHeader!!.visibility = View.VISIBLE
        taskListContainer!!.visibility = View.GONE

        // Local cast shadows the field for the rest of the method.
        val cleanerView = cleanerView as CleanerView?
        val cleanButton = cleanerView!!.cleanButton
        // Any running button animation is cleared before the button is resized.
        cleanButton.animation?.apply { cleanButton.clearAnimation() }
        val cleanButtonParams = cleanerView.cleanButton.layoutParams as CoordinatorLayout.LayoutParams
        cleanButtonParams.width = 0
        cleanButtonParams.height = 0
        cleanButtonParams.anchorId = View.NO_ID
        cleanerView.cleanButton.layoutParams = cleanButtonParams
        cleanerView.cleanButton.visibility = View.GONE
    }

    override fun showUnselectedState(showAnimations: Boolean, allUnselected: Boolean) {
        resetHeaderLayout()
        (cleanerView as CleanerView).showSizes(0, 0, false, showAnimations, allUnselected)
    }

    /**
     * A cleared size of zero or less shows no snackbar.
     */
    override fun showCleanedSnackbar(clearedSize: Long) {
        if (clearedSize > 0) {
            Snackbar.make(rootView!!, getString(R.string.device_cleaner_cleaned_snack_bar, CleanerView.formatSize(context!!, clearedSize)), Snackbar.LENGTH_LONG).show()
        }
    }

    override fun setCleanButtonEnabled(enable: Boolean) {
        (cleanerView as CleanerView).cleanButton.isEnabled = enable
    }

    override fun setProgressVisible(visible: Boolean) {
        if (taskListProgress != null) {
            taskListProgress!!.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Animates the size shown by the cleaner view and reports to the given listener.
     */
    override fun startReduceSizeAnimation(mOnReduceSizeAnimationListener: CleanerView.ReduceSizeListener) {
        val reduceSizeAnimator = ReduceSizeAnimator(cleanerView!!, 2000, 30, mOnReduceSizeAnimationListener)
        reduceSizeAnimator.start()
    }

    /**
     * Sets the header height from the dimension resource, shows the normal header and the task
     * list, and hides the full-screen header.
     */
    fun resetHeaderLayout() {
        val headerHeight = resources.getDimensionPixelSize(R.dimen.device_cleaner_header_height)
        flashLayout!!.layoutParams = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, headerHeight)
        flashLayout!!.requestLayout()

        normalHeader!!.visibility = View.VISIBLE
        fullScreenHeader!!.visibility = View.GONE
        taskListContainer!!.visibility = View.VISIBLE
    }

    /**
     * Returns true for every event so views beneath the sink never receive them.
     */
    internal object TouchBlocker : View.OnTouchListener {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            /**
             * On touch, do nothing, just to block touch event.
             */
            return true
        }
    }

    companion object {
        private val TAG = DeviceCleanerFragment::class.java.simpleName
        /**
         * Key inside the "device_clean" preferences file.
         */
        private const val PREF_TUTORIAL_SHOWN = "tutorial_shown"
        /** Delay before showing tutorial hint texts.  */
        private const val TutorialShowDelay: Long = 500 //ms
    }
}
