package com.lanretro.featurelib;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Builds a FragmentInfo from a fragment class name, its arguments and its display order.
 */
public class FragmentInfoBuilder {
    final String className;
    Bundle arguments;
    int order;

    public FragmentInfoBuilder(@NonNull String className) {
        this.className = className;
    }

    public FragmentInfoBuilder setArguments(Bundle arguments) {
        this.arguments = arguments;
        return this;
    }

    public FragmentInfoBuilder setOrder(int order) {
        this.order = order;
        return this;
    }

    public FragmentInfo build() {
        return new FragmentInfo(this);
    }
}
