/*
 * Shows the apps of one Report Card category in two lists, installed and uninstalled, with a title
 * and counts. onCreate reads the "category" argument and gets a ReportCardViewModel from a factory
 * given that category. onViewCreated attaches one adapter to each RecyclerView and observes three
 * LiveData streams; each emission replaces an adapter's list or updates a count. A tap opens the
 * app detail screen with the app's name and package in a Bundle, except installed apps outside the
 * RISKY category, which go to the app security main screen.
 */
package com.pritario.feature.appsecurity

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.core.security.apps.AppDetails
import com.pritario.appsdk.App
import com.pritario.widgets.TileSpec1
import com.reliancejio.mobilesecurity.R

/**
 * Fragment to render detailed information on a category of Report Card detections.
 */
class ReportCardDetailsFragment : Fragment() {
   private lateinit var reportCardViewModel: ReportCardViewModel

   /**
    * Set once in onCreate; a missing argument leaves it empty, which gives a blank title and sends
    * installed-app taps to the main screen.
    */
   private var category: String = ""
   /**
    * The click lambda reads category at tap time, not at creation, so the lazy order against
    * onCreate does not matter. Example: category "MALWARE" sends a tap to the main fragment;
    * "RISKY" opens that app's detail.
    */
   private val installedAppsAdapter by lazy {
      ReportCardAppsAdapter(
         onClickListener = { reportCardDetailItem ->
            if(category != "RISKY") {
               findNavController().navigate(R.id.action_appsecurity_reportcard_details_to_app_security_main_fragment, null, null)
            } else {
               navigateToAppDetail(reportCardDetailItem.appName, reportCardDetailItem.packageName)
            }
         }
      )
   }

   /**
    * Uninstalled entries open the app detail whatever the category.
    */
   private val uninstalledAppsAdapter by lazy {
      ReportCardAppsAdapter(
         onClickListener = { reportCardDetailItem ->
            navigateToAppDetail(reportCardDetailItem.appName, reportCardDetailItem.packageName)
         }
      )
   }

   /**
    * The name and package go into the action's arguments under the keys "app_name" and
    * "app_package_name".
    */
   private fun navigateToAppDetail(appName: String, appPackageName: String) {
      val navController = NavHostFragment.findNavController(this)
      val args = Bundle()
      args.putString("app_name", appName)
      args.putString("app_package_name", appPackageName)
      navController.navigate(R.id.action_appsecurity_reportcard_details_to_app_advisor_app_detail_fragment, args, null)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      category = arguments?.getString("category") ?: ""
      val app = requireContext().applicationContext as App
      // ViewModelProvider calls the factory only when this fragment's store holds no
      // ReportCardViewModel yet. Otherwise it returns the stored instance, which keeps the
      // category it was first built with.
      val factory = ReportCardViewModelFactory(app, category)
      val vm = ViewModelProvider(this.viewModelStore, factory)
      reportCardViewModel = vm.get(ReportCardViewModel::class.java)
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      return inflater.inflate(R.layout.fragment_appsecurity_reportcard_details, container, false)
   }

   override fun onDestroyView() {
      super.onDestroyView()
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // 1 = vertical divider orientation
      requireView().findViewById<RecyclerView>(R.id.installed_app_list).addItemDecoration(DividerItemDecoration(context, 1))
      requireView().findViewById<RecyclerView>(R.id.uninstalled_app_list).addItemDecoration(DividerItemDecoration(context, 1))

      val installedAppsRecyclerView = requireView().findViewById<RecyclerView>(R.id.installed_app_list)
      installedAppsRecyclerView.adapter = installedAppsAdapter

      val uninstalledAppsRecyclerView = requireView().findViewById<RecyclerView>(R.id.uninstalled_app_list)
      uninstalledAppsRecyclerView.adapter = uninstalledAppsAdapter

      val titleText = requireView().findViewById<TextView>(R.id.report_card_details_title)

      // Only the four known category strings get a title; any other value, including empty, leaves
      // the title blank.
      titleText.text = when (category) {
         "RISKY" -> getString(R.string.report_card_category_risky_apps)
         "RANSOMWARE" -> getString(R.string.report_card_category_ransomware_detections)
         "STALKERWARE" -> getString(R.string.report_card_category_surveillance)
         "MALWARE" -> getString(R.string.report_card_category_malware_detections)
         else -> ""
      }

      // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
      // and added again in the next onViewCreated. This count is the size of the whole categorized
      // list, installed and uninstalled together.
      reportCardViewModel.getCategorizedApps().observe(viewLifecycleOwner) { appList ->
         val countText = requireView().findViewById<TextView>(R.id.report_card_details_count)
         countText.text = appList.size.toString()
      }

      reportCardViewModel.getInstalledCategorizedApps().observe(viewLifecycleOwner) { installedCategorizedApps ->
         val countText = requireView().findViewById<TextView>(R.id.report_card_install_count)
         // The size is passed as a string into the format resource. The adapter's list is then
         // swapped whole, and notifyDataSetChanged redraws every row.
         countText.text = getString(R.string.report_card_installed_count, installedCategorizedApps.size.toString())
         installedAppsAdapter.reportCardDetailItems = installedCategorizedApps
         installedAppsAdapter.notifyDataSetChanged()
      }

      reportCardViewModel.getUninstalledCategorizedApps().observe(viewLifecycleOwner) { uninstalledCategorizedApps ->
         val countText = requireView().findViewById<TextView>(R.id.report_card_uninstall_count)
         countText.text = getString(R.string.report_card_uninstalled_count, uninstalledCategorizedApps.size.toString())
         uninstalledAppsAdapter.reportCardDetailItems = uninstalledCategorizedApps
         uninstalledAppsAdapter.notifyDataSetChanged()
      }
   }

   /**
    * It is an inner class so binding can use the fragment's getString, requireContext and
    * resources.
    */
   inner class ReportCardAppsAdapter(
      var reportCardDetailItems: List<AppDetails> = listOf(),
      private val onClickListener: (AppDetails) -> Unit
   ) : RecyclerView.Adapter<ReportCardAppsAdapter.AppViewHolder>() {

      inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val tile: TileSpec1 = itemView.findViewById(R.id.report_card_list_item)
      }

      override fun getItemCount(): Int = reportCardDetailItems.size

      override fun onCreateViewHolder(
         parent: ViewGroup,
         viewType: Int
      ): AppViewHolder {
         val v = LayoutInflater.from(parent.context).inflate(R.layout.report_card_app_detail_item, parent, false)
         v.isClickable = true
         return AppViewHolder(v)
      }

      override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
         val appItem = holder
         val appDetail = reportCardDetailItems[position]

         // The listener captures the item bound at this position, and each rebind of a recycled
         // row replaces it.
         appItem.itemView.setOnClickListener { v -> onClickListener.invoke(appDetail) }
         // Apps with an empty name show their package name as the title.
         if (appDetail.appName.isEmpty()) {
            appItem.tile.setTitle(appDetail.packageName)
         } else {
            appItem.tile.setTitle(appDetail.appName)
         }
         // The timestamp is shown in the device's locale date format. Without a timestamp the
         // subtitle is cleared so a recycled row doesn't keep an earlier app's date.
         if (appDetail.timestamp != null) {
            appItem.tile.setSubtitle(getString(R.string.report_card_installed_on,
               DateFormat.getDateFormat(requireContext()).format(appDetail.timestamp)))
         } else {
            appItem.tile.setSubtitle("")
         }
         // When the item has no icon, the bundled android_icon drawable is used instead.
         val icon = appDetail.icon ?: resources.getDrawable(R.drawable.android_icon, null)!!
         appItem.tile.setIcon(icon)
         // The arrow is set only when the app has both a timestamp and a non-empty name.
         if (appDetail.timestamp != null && appDetail.appName.isNotEmpty()) {
            appItem.tile.setActionIcon(R.drawable.naw_ic_action_arrow)
         }
      }
   }

   companion object {
      const val defaultIndex = 0
   }
}
