package com.pritario.feature.devicecleaner.featurelib;

import androidx.fragment.app.Fragment;

/**
 * Base of the device cleaner's screens (FeatureActivity's fragments): a plain androidx fragment.
 */
public class FeatureFragment extends Fragment {
}
