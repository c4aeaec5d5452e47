/*
 * Keeps the in-memory list of entity/channel registrations, each holding the broadcast receiver
 * components and BumpListener callbacks to notify plus an optional application ID. An entry is
 * keyed by the entity string and channel number together, and there is at most one entry per pair
 * because both add methods update a matching entry before creating a new one. The remove methods
 * drop an entry once nothing is attached to it, and buildRegistrationArray turns the current
 * entries, with their stored revisions, into the protobuf sent to the server. Every method that
 * touches the list is synchronized on the registry.
 */
package com.lanretro.spoc;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lanretro.spoc.messages.Spoc$MessagePriority;
import com.lanretro.spoc.messages.Spoc$NotificationService;
import com.lanretro.spoc.messages.Spoc$NotificationServiceType;
import com.lanretro.spoc.messages.Spoc$SpocRegistration;
import com.lanretro.spoc.messages.Spoc$SpocRegistration$Builder;
import com.lanretro.spoc.messages.Spoc$SpocRegistrationArray;
import com.lanretro.spoc.messages.Spoc$SpocRegistrationArray$Builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class RegistrationRegistry {
    private final List<RegistrationEntry> registrations;

    RegistrationRegistry() {
        registrations = new ArrayList<>();
    }

    synchronized boolean isEmpty() {
        return registrations.isEmpty();
    }

    synchronized void clear() {
        registrations.clear();
    }

    /**
     * Matches on both entity and channel; the same entity registered on another channel does not
     * count.
     */
    synchronized boolean hasRegistration(String entity, int channel) {
        for (RegistrationEntry entry : this.registrations) {
            if (entry.entity.equals(entity) && entry.channel == channel) {
                return true;
            }
        }
        return false;
    }

    /**
     * For an existing pair, the latest call overwrites the application ID, even with null. The
     * receiver is added only if it is not already present, so registering the same receiver again
     * changes nothing but the ID.
     */
    synchronized void addReceiver(String entity, int channel, String applicationId, ComponentName theClass) {
        for (RegistrationEntry entry : this.registrations) {
            if (entry.entity.equals(entity) && entry.channel == channel) {
                entry.applicationId = applicationId;
                if (entry.receivers.indexOf(theClass) == -1) {
                    entry.receivers.add(theClass);
                }
                return;
            }
        }

        RegistrationEntry entry = new RegistrationEntry();
        entry.entity = entity;
        entry.channel = channel;
        entry.applicationId = applicationId;
        entry.receivers.add(theClass);
        this.registrations.add(entry);
    }


    /**
     * Follows the same rules as addReceiver, applied to the callbacks list; indexOf, and so
     * equals, decides whether a callback is already present.
     */
    synchronized void addCallback(String entity, int channel, String applicationId, BumpListener callback) {
        for (RegistrationEntry entry : this.registrations) {
            if (entry.entity.equals(entity) && entry.channel == channel) {
                entry.applicationId = applicationId;
                if (entry.callbacks.indexOf(callback) == -1) {
                    entry.callbacks.add(callback);
                }

                return;
            }
        }

        RegistrationEntry entry = new RegistrationEntry();
        entry.entity = entity;
        entry.channel = channel;
        entry.applicationId = applicationId;
        entry.callbacks.add(callback);
        this.registrations.add(entry);
    }


    /**
     * Returns a new list of every entry holding the receiver, since one receiver can sit on
     * several entity/channel pairs.
     */
    synchronized List<RegistrationEntry> findByReceiver(ComponentName theClass) {
        List<RegistrationEntry> entries = new ArrayList<>();
        for (RegistrationEntry entry : this.registrations) {
            if (entry.receivers.indexOf(theClass) != -1) {
                entries.add(entry);
            }
        }
        return entries;
    }

    synchronized List<RegistrationEntry> findByCallback(BumpListener callback) {
        List<RegistrationEntry> entries = new ArrayList<>();
        for (RegistrationEntry entry : this.registrations) {
            if (entry.callbacks.indexOf(callback) != -1) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /**
     * Removes the receiver from every entry; an entry is dropped once it has neither receivers nor
     * callbacks left.
     */
    synchronized boolean removeReceiver(ComponentName theClass) {
        boolean result = false;
        Iterator<RegistrationEntry> iterator = this.registrations.iterator();
        while (iterator.hasNext()) {
            RegistrationEntry entry = iterator.next();
            if (entry.receivers.indexOf(theClass) != -1) {
                // An entry holding only this receiver is removed whole unless callbacks are
                // still attached to it.
                if (entry.receivers.size() > 1 || !entry.callbacks.isEmpty()) {
                    entry.receivers.remove(theClass);
                } else {
                    iterator.remove();
                }

                result = true;
            }
        }
        return result;
    }

    /**
     * Mirrors removeReceiver; an entry whose only callback is removed is dropped whole unless
     * receivers remain on it.
     */
    synchronized boolean removeCallback(BumpListener callback) {
        boolean result = false;
        for (Iterator<RegistrationEntry> iterator = this.registrations.iterator(); iterator.hasNext(); ) {
            RegistrationEntry entry = iterator.next();
            if (entry.callbacks.indexOf(callback) != -1) {
                // Example: with callbacks [A, B], A is removed and the entry stays; with callbacks
                // [A] and receivers [R], A is removed; with callbacks [A] and no receivers, the
                // whole entry goes.
                if (entry.callbacks.size() > 1 || !entry.receivers.isEmpty()) {
                    entry.callbacks.remove(callback);
                } else {
                    iterator.remove();
                }

                result = true;
            }
        }
        return result;
    }

    synchronized List<ComponentName> getReceivers(String entity, int channel) {
        for (RegistrationEntry entry : this.registrations) {
            if (entry.entity.equals(entity) && entry.channel == channel) {
                // Hands back the entry's own list rather than a copy, so it reflects later adds
                // and removals on that pair.
                return entry.receivers;
            }
        }
        // An unknown pair yields an immutable empty list rather than null.
        return Collections.emptyList();
    }

    synchronized List<BumpListener> getCallbacks(String entity, int channel) {
        for (RegistrationEntry entry : this.registrations) {
            if (entry.entity.equals(entity) && entry.channel == channel) {
                return entry.callbacks;
            }
        }
        return Collections.emptyList();
    }

    /**
     * Revisions are read from shared preferences under the key entity:channel. For example, entity
     * abc on channel 32 uses key abc:32, and the revision defaults to 1 when none is stored.
     */
    static int getRevision(Context context, String entity, int channel) {
        String key = entity + ":" + channel;
        SPOCUtilities SharedConfig = new SPOCUtilities(context);
        return SharedConfig.getPreferences().getInt(key, 1);
    }

    /**
     * Builds one SpocRegistration per entry from its channel, entity and stored revision, then
     * sorts them with RegistrationComparator before packing them into the array.
     */
    synchronized Spoc$SpocRegistrationArray buildRegistrationArray(Context context, String registerId) {
        Spoc$SpocRegistrationArray$Builder registrationArrayBuilder = Spoc$SpocRegistrationArray.newBuilder();
        List<Spoc$SpocRegistration> list = new ArrayList<>();
        for (RegistrationEntry entry : registrations) {
            int revision = getRevision(context, entry.entity, entry.channel);
            Spoc$SpocRegistration$Builder registrationBuilder = Spoc$SpocRegistration.newBuilder()
                    .setChannel(entry.channel)
                    .setRevision(revision)
                    .setEntity(entry.entity);
            // Notification details are attached only when an FCM registration ID is supplied; a
            // null or empty registerId, as the poll request passes, yields bare registrations.
            if (!TextUtils.isEmpty(registerId)) {
                // An empty or null application ID is omitted rather than sent as an empty field.
                if (!TextUtils.isEmpty(entry.applicationId)) {
                    registrationBuilder.setApplicationID(entry.applicationId);
                }
                Spoc$NotificationService notificationService = Spoc$NotificationService.newBuilder()
                        .setRegistrationID(registerId)
                        .setPriority(
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Spoc$MessagePriority.HIGH : Spoc$MessagePriority.NORMAL
                        )
                        .setServiceType(Spoc$NotificationServiceType.NS_FCM)
                        .build();
                registrationBuilder.addNotificationService(notificationService);
            }
            list.add(registrationBuilder.build());
        }
        Collections.sort(list, new RegistrationComparator(this));
        registrationArrayBuilder.addAllRegistration(list);
        return registrationArrayBuilder.build();
    }
}
