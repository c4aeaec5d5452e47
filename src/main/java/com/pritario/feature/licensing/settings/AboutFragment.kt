package com.pritario.feature.licensing.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.pritario.analytics.Analytics
import com.pritario.widgets.PageSpec1
import com.reliancejio.mobilesecurity.R

@Keep
class AboutFragment : Fragment() {

  /**
   * The factory gets the fragment's context, so the view model is created lazily on first access,
   * here in onViewCreated, once the fragment is attached.
   */
  private val viewModel: AboutViewModel by viewModels {
    AboutViewModel.AboutViewModelFactory(requireContext())
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.license_fragment_about, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    Analytics()
    Analytics.AnalyticsBuilder().setEvent("settings:about")

    val pageSpec = view.findViewById<PageSpec1>(R.id.page_spec1)
    pageSpec.title = viewModel.appContext.run {
      resources.getString(applicationInfo.labelRes)
    }

    viewModel.subtitles
      .observe(viewLifecycleOwner, Observer { subtitles ->
        pageSpec.subtitles = subtitles.mapTo(ArrayList<PageSpec1.Subtitle>(subtitles.size)) { (textRes, text) ->
          PageSpec1.Subtitle(resources.getString(textRes), text)
        }
      })

    viewModel.links.observe(viewLifecycleOwner, Observer { links ->
      pageSpec.links = (
        links.mapTo(ArrayList(links.size)) {
          // Each link's click handler is called with this fragment as its argument.
          PageSpec1.Link(it.text) { (it.onClicked)(this) }
        }
      )
    })

    viewModel.cobrandingLogo.observe(viewLifecycleOwner, Observer {
      pageSpec.logo1 = it
    })

    pageSpec.footer = resources.getString(R.string.license_copyright)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
