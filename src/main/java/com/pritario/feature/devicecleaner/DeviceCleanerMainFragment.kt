package com.pritario.feature.devicecleaner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pritario.feature.devicecleaner.home.HomeFragment
import com.reliancejio.mobilesecurity.R

class DeviceCleanerMainFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.device_cleaner_fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses the child fragment manager, so the hosted fragment lives inside this fragment's
        // view hierarchy and follows its lifecycle.
        if (savedInstanceState == null) with(childFragmentManager.beginTransaction()) {
            replace(R.id.device_cleaner_legacy_fragment, HomeFragment())
            // Only on first creation; after recreation the restored HomeFragment is kept with its
            // saved state.
            commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
