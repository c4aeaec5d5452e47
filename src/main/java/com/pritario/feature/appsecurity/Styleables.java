package com.pritario.feature.appsecurity;

import com.reliancejio.mobilesecurity.R;

/**
 * The styleables app security's views read, written from their callers: the privacy map's
 * attributes (R.styleable.MapView, read by index in its alphabetical order).
 */
public final class Styleables {

    private Styleables() {
    }

    public static final class MapViewStyleable {
        public static final int[] attributes = R.styleable.MapView;

        private MapViewStyleable() {
        }
    }
}
