/*
 * Parses a JSON string once into a root accessor and answers dot-separated path lookups, walking
 * the leading segments with findNode and reading the last segment as the value.
 */
package com.lanretro.forcedlayoutupdate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanretro.symlog.SymLogger;

import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsonConfig accessor.
 */
public final class JsonConfig {

  @SuppressWarnings("FieldCanBeLocal")
  private JsonAccessor root;

  protected JsonConfig(@NonNull String json) {
    JSONObject r;
    try {
      r = new JSONObject(json);
    } catch (JSONException e) {
      // On a parse failure the accessor is built over null instead of throwing.
      r = null;
      SymLogger.error("ForcedLayoutUpdateNode", "Failed to parse input json string to json object");
    }
    root = new JsonAccessor(r, null);
  }

  /**
   * Get config value.
   *
   * @param path Path, with '.' delimiter.
   * @return The value as a string, or null if it is absent.
   */
  @Nullable
  public final String getValue(@NonNull String path) {
    Deque<String> stack = new LinkedList<>(Arrays.asList(path.split("\\.")));
    // The last segment is the key to read and the rest name parents, e.g. "a.b.c" reads c inside a
    // then b, while "c" reads from the root.
    String name = stack.pollLast();
    Object f;
    if (stack.isEmpty()) {
      f = root.opt(name);
    } else {
      JsonAccessor node = findNode(root, stack);
      if (node != null) {
        f = node.opt(name);
      } else {
        f = null;
      }
    }
    return f == null ? null : f.toString();
  }

  @Nullable
  private JsonAccessor findNode(JsonAccessor parent, Deque<String> stack) {
    String pop = stack.pop();
    // A missing segment ends the walk with null, so getValue returns null.
    if (!parent.has(pop)) {
      return null;
    }
    JsonAccessor access = JsonAccessor.from(parent.opt(pop));
    if (stack.isEmpty()) {
      return access;
    }
    return findNode(access, stack);
  }
}
