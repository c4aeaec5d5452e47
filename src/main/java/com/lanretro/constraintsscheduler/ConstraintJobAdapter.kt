/*
 * Converts a ConstraintJobInfo to and from a JSON object using Gson's streaming reader and writer.
 * write emits three arrays (battery constraints, extras and network constraints) plus scalar
 * fields, writing -1 or an empty string when a value is absent. read accepts the fields in any
 * order and holds them in locals. It then passes only the values that are present to
 * JobInfoBuilder and skips unknown fields. Each of the three private helpers consumes exactly one
 * nested array from the shared reader.
 */
package com.lanretro.constraintsscheduler

import android.os.Bundle
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.lanretro.symlog.SymLogger

internal class ConstraintJobAdapter : TypeAdapter<ConstraintJobInfo>() {

    override fun read(reader: JsonReader): ConstraintJobInfo {
        // Each list is appended to rather than replaced, so if a key such as "network_constraints"
        // appears twice, the items from both arrays are kept.
        var networkConstraints: List<Constraints> = ArrayList()
        var batteryConstraints: List<JobConfig> = ArrayList()
        var extras: List<BundleData> = ArrayList()
        var jobClass = ""
        // -1 means the value was not present
        var initialDelay: Long = -1
        // Because -1 is the absence marker, a stored value of -1 is treated as unset and never
        // reaches the builder.
        var periodicInterval: Long = -1
        // An empty string marks absence; write emits "" when there is no initial trigger.
        var initialTrigger = ""
        var isIdleConstraint = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "network_constraints" -> networkConstraints =
                    networkConstraints + readNetworkConstraints(
                        reader
                    )
                "battery_constraints" -> batteryConstraints =
                    batteryConstraints + readBatteryConstraints(
                        reader
                    )
                "extras" -> extras = extras + readExtras(reader)
                "job_class" -> jobClass = reader.nextString()
                "initial_delay" -> initialDelay = reader.nextLong()
                "periodic_interval" -> periodicInterval = reader.nextLong()
                "initial_trigger" -> initialTrigger = reader.nextString()
                "screen_idle" -> isIdleConstraint = reader.nextBoolean()
                else -> {
                    SymLogger.debug(
                        TAG,
                        "reader came across unknown field, skipping"
                    )
                    // Skipping consumes the unknown value so the reader is positioned on the next
                    // name; without it, nextName would fail on the unread value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If "job_class" is missing, the builder receives an empty class name.
        val builder = JobInfoBuilder(jobClass)

        if (initialDelay != (-1L)) {
            builder.setInitialDelay(initialDelay)
        }

        // isBlank also treats a whitespace-only trigger, such as " ", as absent.
        if (!initialTrigger.isBlank()) {
            builder.setInitialTrigger(initialTrigger)
        }

        if (periodicInterval != (-1L)) {
            builder.setPeriodicInterval(periodicInterval)
        }

        if (isIdleConstraint) {
            builder.setScreenIdle()
        }

        // An empty or missing extras array leaves the builder's extras unset instead of setting an
        // empty Bundle.
        if (extras.isNotEmpty()) {
            builder.setExtras(BundleData.toBundle(extras))
        }

        for (nc in networkConstraints) {
            builder.addNetworkConstraint(nc)
        }

        for (bc in batteryConstraints) {
            builder.addBatteryConstraint(bc)
        }

        return builder.build()
    }

    override fun write(writer: JsonWriter, value: ConstraintJobInfo) {
        writer.beginObject()

        value.batteryConstraints.let { list ->
            writer.name("battery_constraints")
            writer.beginArray()
            list.forEach {
                writer.beginObject()
                // Casting to Number selects JsonWriter's value(Number) overload for these numeric
                // fields.
                writer.name("battery_level").value(it.batteryLevel as Number)
                writer.name("fields_flag").value(it.fieldsFlag as Number)
                writer.name("start_time").value(it.startTime)
                writer.endObject()
            }
            writer.endArray()
        }

        value.extras.let { bundle ->
            writer.name("extras")
            // Null extras are written as an empty array, which read then turns back into unset
            // extras.
            val bundleData = if (bundle != null) {
                BundleData.fromBundle(bundle)
            } else {
                listOf()
            }
            writer.beginArray()
            bundleData.forEach {
                writer.beginObject()
                writer.name("key").value(it.key)
                writer.name("type").value(it.type)
                writer.name("value").value(it.value)
                writer.endObject()
            }
            writer.endArray()
        }

        // Writing -1 when there is no delay matches the sentinel check in read, so an unset delay
        // stays unset after a round trip.
        writer.name("initial_delay").value(if (value.hasInitialDelay()) value.initialDelay else (-1L))
        writer.name("initial_trigger").value(if (value.hasInitialTrigger()) value.initialTrigger else "")
        writer.name("job_class").value(value.jobClass)

        value.networkConstraints.let { list ->
            writer.name("network_constraints")
            writer.beginArray()
            list.forEach {
                writer.beginObject()
                writer.name("fields_flag").value(it.fieldsFlag as Number)
                writer.name("start_time").value(it.startTime)
                writer.endObject()
            }
            writer.endArray()
        }

        writer.name("periodic_interval")
            .value(if (value.hasPeriodicInterval()) value.periodicInterval else (-1L))

        writer.name("screen_idle").value(value.isScreenIdle)

        writer.endObject()
    }

    private fun readNetworkConstraints(reader: JsonReader): List<Constraints> {
        val constraints: MutableList<Constraints> = ArrayList()

        reader.beginArray()
        while (reader.hasNext()) {
            reader.beginObject()
            // A network constraint without "start_time" defaults to -1, while a missing battery
            // start time defaults to 0.
            var startTime = (-1L)
            var fieldsFlag = 0
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "fields_flag" -> fieldsFlag = reader.nextInt()
                    "start_time" -> startTime = reader.nextLong()
                }
            }
            reader.endObject()
            // A missing "fields_flag" gives flags 0.
            constraints.add(ConstraintsBuilder(startTime).setFlags(fieldsFlag).build())
        }
        reader.endArray()

        return constraints
    }

    private fun readBatteryConstraints(reader: JsonReader): List<JobConfig> {
        val constraints: MutableList<JobConfig> = ArrayList()

        reader.beginArray()
        while (reader.hasNext()) {
            reader.beginObject()
            var batteryLevel = -1
            var startTime: Long = 0
            var fieldsFlag = 0
            while (reader.hasNext()) {
                val name: String = reader.nextName()
                when (name) {
                    "battery_level" -> batteryLevel = reader.nextInt()
                    "fields_flag" -> fieldsFlag = reader.nextInt()
                    "start_time" -> startTime = reader.nextLong()
                }
            }
            reader.endObject()

            val builder = ConstraintBuilder(startTime)
            // A battery level of -1, either missing or stored as -1, adds no battery-level
            // requirement.
            if (batteryLevel != -1) {
                builder.requiresBatteryLevel(batteryLevel)
            }
            builder.setFlags(fieldsFlag)
            constraints.add(builder.build())
        }
        reader.endArray()

        return constraints
    }

    private fun readExtras(reader: JsonReader): List<BundleData> {
        val bundles: MutableList<BundleData> = ArrayList()

        reader.beginArray()
        while (reader.hasNext()) {
            reader.beginObject()
            // The three names are read and discarded, so each entry must list key, type and value
            // in exactly that order, the order write produces. For example,
            // {"type":..,"key":..,"value":..} would swap the key and type.
            reader.nextName()
            val key: String = reader.nextString()
            reader.nextName()
            val type: String = reader.nextString()
            reader.nextName()
            val value: String = reader.nextString()
            reader.endObject()
            bundles.add(BundleData(key, type, value))
        }
        reader.endArray()

        return bundles
    }

    companion object {
        /**
         * Tag used for the debug message logged when read skips an unknown field.
         */
        private const val TAG = "ConstraintJobAdapter"
    }
}
