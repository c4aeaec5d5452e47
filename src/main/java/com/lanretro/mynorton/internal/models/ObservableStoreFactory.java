/*
 * Ties a store's notifications and observers to one action string, the full name of the value
 * class. createNotifier and createObservable return new objects on each call. Because both use the
 * same action, a broadcast from any notifier reaches every registered observable built here.
 */
package com.lanretro.mynorton.internal.models;

import android.content.Context;

final class ObservableStoreFactory<T> {
    private final Context context;

    private final String className;

    private final ValueSupplier<T> provider;

    ObservableStoreFactory(Context context, Class<T> cls, ValueSupplier<T> provider) {
        this.context = context.getApplicationContext();
        this.className = cls.getName();
        this.provider = provider;
    }

    final ChangeNotifier createNotifier() {
        return new ChangeNotifier(context, className);
    }

    final ObservableObject<T> createObservable() {
        return new ObservableObject<>(context, className, provider);
    }
}
