/*
 * Holds one task row: its _id, encoded content and mid, as read by getPings.
 */
package com.lanretro.ping;

final class PingTask {
    int id;
    String content;
    String mid;
}
