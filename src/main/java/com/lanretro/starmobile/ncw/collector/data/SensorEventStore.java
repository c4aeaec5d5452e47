/*
 * KeyedListStore that groups SensorData readings under String keys.
 */
package com.lanretro.starmobile.ncw.collector.data;

public class SensorEventStore extends KeyedListStore<SensorData> {
}
