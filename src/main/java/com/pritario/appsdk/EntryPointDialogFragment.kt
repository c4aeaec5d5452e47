package com.pritario.appsdk

import androidx.fragment.app.DialogFragment

/**
 * Suite Dialog Fragment abstraction parallel to EntryPointFragment.
 */
abstract class EntryPointDialogFragment : DialogFragment()
