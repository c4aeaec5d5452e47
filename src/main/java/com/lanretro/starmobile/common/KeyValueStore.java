package com.lanretro.starmobile.common;

/** A generic key value store interfaces. Allow to store and get by a integer key. */
public interface KeyValueStore {

  /**
   * Return the value associated with the key.
   *
   * @param key the key to retrieve.
   * @return Returns the object for the key. null if no such key exists.
   */
  Object get(int key);

  /**
   * Add the key, value pair to the store.
   *
   * @param key the identification of this value.
   * @param value value to add
   */
  void put(int key, Object value);
}
