/*
 * KeyedListStore that groups RecordData entries under String keys.
 */
package com.lanretro.starmobile.ncw.collector.data;

public class RecordStore extends KeyedListStore<RecordData> {
}
