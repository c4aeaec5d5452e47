/*
 * Shows a dialog whose layout id comes from the "layout_id" argument, and fills its
 * open_source_content view with HTML from a raw resource. The
 * "licensing.open_source_raw_resource_name" property names the resource. readRawResource reads it
 * off the main thread, and the result is parsed in legacy HTML mode. The view is looked up only
 * after setContentView, because the dialog has no views before its layout is set.
 */
package com.pritario.feature.licensing.settings

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.reliancejio.mobilesecurity.R
import com.lanretro.propertymanager.PropertyManager
import com.lanretro.symlog.Logger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Keep
class AboutDialogFragment: DialogFragment() {

  companion object {
    const val TAG = "AboutDialogFragment"
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // requireArguments throws when no arguments bundle is set, and a missing key reads as 0.
    val resId = requireArguments().getInt("layout_id")
    val dialog = Dialog(requireContext())

    dialog.apply {
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      setContentView(resId)
    }

    val openSourceTextView: TextView = dialog.findViewById(R.id.open_source_content)
    lifecycleScope.launch {
      val rawResourceName = PropertyManager.getProperties().getProperty("licensing.open_source_raw_resource_name")
      // getIdentifier returns 0 when no raw resource has that name, and opening id 0 then throws.
      val designElementId = resources.getIdentifier(rawResourceName , "raw", requireContext().packageName)
      val openSourceText = readRawResource(designElementId)
      // This runs after the suspending read, back on the lifecycle scope's main dispatcher, so the
      // text view is updated on the main thread.
      openSourceTextView.text = HtmlCompat.fromHtml(openSourceText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    return dialog
  }

  /**
   * Lines are joined with no separator, so any layout must come from the markup. A read error is
   * logged and ends reading, and a close error is only logged.
   */
  suspend fun readRawResource(resId: Int): String {
    return withContext(Dispatchers.IO) {
      val resultStringBuilder = StringBuilder()
      val inputStream = resources.openRawResource(resId)
      val inputStreamReader = InputStreamReader(inputStream)
      val bufferedReader = BufferedReader(inputStreamReader)
      var line = ""
      while (true) {
        try {
          line = bufferedReader.readLine() ?: break
          resultStringBuilder.append(line)
        } catch (e: IOException) {
          Logger.error(TAG, "IOException occurred while reading open source licenses file")
          // On a failed read the previously read line is appended again and reading stops
          resultStringBuilder.append(line)
          break
        }
      }

      try {
        inputStream.close()
      } catch (e: IOException) {
        Logger.error(TAG, "IOException occurred while closing open source licenses file")
      }

      resultStringBuilder.toString()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
