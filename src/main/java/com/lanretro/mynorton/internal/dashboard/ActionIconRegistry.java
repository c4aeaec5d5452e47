/*
 * Builds a fixed table of five icon styles keyed by their id and answers lookups by id. The
 * constructor fills the SparseArray once, and getStyle only reads it, so any id outside 1 through
 * 5 yields null.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.util.SparseArray;

import com.lanretro.mynorton.ColorIds;
import com.lanretro.mynorton.DrawableIds;

import java.util.Arrays;
import java.util.Collection;

final class ActionIconRegistry {
    /**
     * Keyed by ActionIconSpec.id and written only in the constructor; a repeated id in the list
     * would let the later spec replace the earlier one.
     */
    private final SparseArray<ActionIconSpec> styles = new SparseArray<>();

    ActionIconRegistry() {
        Collection<ActionIconSpec> specs = Arrays.asList(
                new ActionIconSpec(1, DrawableIds.stateIcon1, 0, ColorIds.stateColor1),
                new ActionIconSpec(2, DrawableIds.stateIcon2, 0, ColorIds.stateColor2),
                new ActionIconSpec(3, DrawableIds.stateIcon3, DrawableIds.stateBadge3, ColorIds.stateColor3),
                new ActionIconSpec(4, DrawableIds.stateIcon4, DrawableIds.stateBadge4, ColorIds.stateColor4),
                new ActionIconSpec(5, DrawableIds.stateIcon5, DrawableIds.stateBadge5, ColorIds.stateColor5)
        );
        for(ActionIconSpec spec : specs)
        styles.put(spec.id, spec);
    }

    final ActionIconSpec getStyle(int signatureId) {
        // Returns null instead of throwing when no style was registered under the id, so callers
        // must check the result.
        return styles.get(signatureId, null);
    }

}
