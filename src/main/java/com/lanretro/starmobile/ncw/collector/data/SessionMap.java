/*
 * Plain, unsynchronized map from a String key to a Session.
 */
package com.lanretro.starmobile.ncw.collector.data;

import java.util.HashMap;

public final class SessionMap extends HashMap<String, Session> {
}
