/*
 * Resolves a protobuf enum wire number to its Spoc$MessagePriority constant by delegating to
 * valueOf.
 */
package com.lanretro.spoc.messages;

final class MessagePriorityMap implements com.google.protobuf.Internal.EnumLiteMap<Spoc$MessagePriority> {
        @Override
        public final Spoc$MessagePriority findValueByNumber(int number) {
          return Spoc$MessagePriority.valueOf(number);
        }
      }
