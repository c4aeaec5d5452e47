/*
 * Maps a sub-general entry point to its fragment tag as its name.
 */
package com.pritario.n360.settings

import com.pritario.appsdk.EntryPoint

object SubGeneralFeatureNameSelector : (EntryPoint) -> CharSequence {
    override fun invoke(entryPoint: EntryPoint): CharSequence = entryPoint.fragmentTag
}
