/*
 * Resolves a protobuf enum wire number to its Spoc$NotificationServiceType constant by delegating
 * to the enum's valueOf.
 */
package com.lanretro.spoc.messages;

final class NotificationServiceTypeMap implements com.google.protobuf.Internal.EnumLiteMap<Spoc$NotificationServiceType> {
        @Override
        public final Spoc$NotificationServiceType findValueByNumber(int number) {
          return Spoc$NotificationServiceType.valueOf(number);
        }
      }
