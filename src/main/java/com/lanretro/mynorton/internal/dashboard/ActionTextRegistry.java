/*
 * Maps eight feature ids (10, 20 and so on up to 80) to a title string, an icon and an optional
 * badge, held in a SparseArray that the constructor fills once. getInfo looks a spec up by id and
 * returns null when the id is not one of the eight.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.util.SparseArray;

import com.lanretro.mynorton.DrawableIds;
import com.lanretro.mynorton.StringIds;

import java.util.Arrays;
import java.util.Collection;

final class ActionTextRegistry {
    /**
     * Keyed by ActionTextSpec.id; a duplicate id in the list below would silently overwrite the
     * earlier entry.
     */
    private final SparseArray<ActionTextSpec> infos = new SparseArray<>();

    ActionTextRegistry() {
        Collection<ActionTextSpec> items = Arrays.asList(
                new ActionTextSpec(10, StringIds.featureTitle10, DrawableIds.featureIcon10, 0),
                new ActionTextSpec(20, StringIds.featureTitle20, DrawableIds.featureIcon20, DrawableIds.featureBadge20),
                new ActionTextSpec(30, StringIds.featureTitle30, DrawableIds.featureIcon30, DrawableIds.featureBadge30),
                new ActionTextSpec(40, StringIds.featureTitle40, DrawableIds.featureIcon40, 0),
                new ActionTextSpec(50, StringIds.featureTitle50, DrawableIds.featureIcon50, 0),
                new ActionTextSpec(60, StringIds.featureTitle60, DrawableIds.featureIcon60, 0),
                new ActionTextSpec(70, StringIds.featureTitle70, DrawableIds.featureIcon70, 0),
                new ActionTextSpec(80, StringIds.featureTitle80, DrawableIds.featureIcon80, 0)
        );
        for(ActionTextSpec item : items)
            infos.put(item.id, item);
    }

    final ActionTextSpec getInfo(int styleId) {
        // The argument is matched against ActionTextSpec.id, so getInfo(20) yields the spec
        // carrying featureBadge20, while getInfo(25) yields null.
        return infos.get(styleId, null);
    }
}
