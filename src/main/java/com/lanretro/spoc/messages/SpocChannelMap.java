/*
 * Resolves a protobuf enum wire number to its Spoc$SPOCChannel constant through the enum's
 * valueOf.
 */
package com.lanretro.spoc.messages;

final class SpocChannelMap implements com.google.protobuf.Internal.EnumLiteMap<Spoc$SPOCChannel> {
        @Override
        public final Spoc$SPOCChannel findValueByNumber(int number) {
          return Spoc$SPOCChannel.valueOf(number);
        }
      }
