/*
 * State for one entity and channel pair: its app id plus the receivers and callbacks to notify.
 */
package com.lanretro.spoc;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

final class RegistrationEntry {
    String entity;
    int channel;
    String applicationId;
    final List<ComponentName> receivers = new ArrayList<>();
    final List<BumpListener> callbacks = new ArrayList<>();

}
