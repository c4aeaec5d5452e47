package com.pritario.appsdk

import androidx.fragment.app.Fragment

/**
 * This class is abstraction layer which other Suite Feature Fragment
 * need to extend.
 */
abstract class EntryPointFragment : Fragment()
