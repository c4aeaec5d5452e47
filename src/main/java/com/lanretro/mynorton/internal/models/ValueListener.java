/*
 * Callback that receives each value an ObservableObject delivers, starting with the current one.
 */
package com.lanretro.mynorton.internal.models;

public interface ValueListener<T> {
    void accept(T model);
}
