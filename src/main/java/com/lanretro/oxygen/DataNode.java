/*
 * Holds one node of a path-keyed data store in memory: a path, named typed values, child names,
 * and created, deleted and dirty flags. A node built from a DataStoreV2 Node message starts as
 * existing and clean. A node built from a path starts as created but still clean. Typed setters go
 * through putValue, which sets dirty only when a value really changes, and typed getters go
 * through getValue, which enforces the stored type. toValueList and toNodeList turn the values
 * back into protobuf messages.
 */
package com.lanretro.oxygen;

import com.google.protobuf.ByteString;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$ChildNodeMeta;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$Node;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$Node$Builder;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$NodeList;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$NodeList$Builder;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$Value;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$Value$Builder;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$Value$DataTypeID;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DataNode {
    /**
     * Filled only from the message's child metadata and shown by toString, never written by
     * toNodeList; a HashSet, so its iteration order is not defined.
     */
    private Set<String> childNames = new HashSet();
    private boolean created = true;
    private boolean deleted = false;
    /**
     * Set by a changing put, by setCreated(true) and by setModifiedTime; cleared only by the
     * message constructor or setDirty(false).
     */
    private boolean dirty = false;
    private long modifiedTime = 0;
    private String path = null;
    /**
     * LinkedHashMap keeps insertion order, so values are serialized in the order names were first
     * added; overwriting a name keeps its original position.
     */
    private Map<String, TypedValue> values = new LinkedHashMap();

    protected DataNode() {
    }

    /**
     * Copies the path as sent, without normalizing it; modified time and deleted keep their
     * defaults 0 and false when the optional fields are absent.
     */
    DataNode(DataStoreV2$Node node) {
        this.path = node.getPath();
        if (node.hasNodeModified()) {
            this.modifiedTime = node.getNodeModified();
        }
        if (node.hasDeleted()) {
            this.deleted = node.getDeleted();
        }
        // A node read from the store already exists there and matches it, so it starts neither
        // created nor dirty.
        this.created = false;
        this.dirty = false;
        readValues(node.getValuesList());
        readChildNames(node.getChildNodesList());
    }

    /**
     * The path is normalized, so "/a/b/" is stored as "/a/b" and null as "/".
     */
    public DataNode(String path) {
        this.path = normalizePath(path);
    }

    private void readValues(List<DataStoreV2$Value> values) {
        for (DataStoreV2$Value value : values) {
            TypedValue tv = new TypedValue();
            tv.type = value.getType();
            switch (value.getType()) {
                case TID_BOOL:
                    // Booleans travel as an integer; any nonzero value reads as true, matching
                    // getBoolAsInt, which writes 1 or 0.
                    tv.value = Boolean.valueOf(value.getDataBool() != 0);
                    break;
                case TID_NIL:
                    tv.value = null;
                    break;
                case TID_BINARY:
                    tv.value = value.getDataBinary();
                    break;
                case TID_STRING:
                    tv.value = value.getDataString();
                    break;
                case TID_UINT32:
                    tv.value = Integer.valueOf(value.getDataUint32());
                    break;
                case TID_UINT64:
                    tv.value = Long.valueOf(value.getDataUint64());
                    break;
                case TID_TIMESTAMP:
                    tv.value = Long.valueOf(value.getDataTimestamp());
                    break;
                default:
                    // The entry is still stored below with this type and a null value, so it stays
                    // in the map and toValueList later writes it as TID_NIL.
                    SymLogger.error("Node", "Property type " + value.getType() + " is not supported");
                    break;
            }
            // A repeated name in the message overwrites the earlier entry.
            this.values.put(value.getName(), tv);
        }
    }

    private void readChildNames(List<DataStoreV2$ChildNodeMeta> childNodes) {
        for (DataStoreV2$ChildNodeMeta meta : childNodes) {
            this.childNames.add(meta.getNodeName());
        }
    }

    /**
     * Returns the live set, not a copy, so changes made through it change this node.
     */
    public final Collection<String> getChildNames() {
        return this.childNames;
    }

    /**
     * Strips all trailing slashes first, then replaces double slashes: "/a//b/" becomes "/a//b"
     * and then "/a/b". An empty result, as from "/" or "//", becomes the root "/".
     */
    static String normalizePath(String path) {
        if (path == null) {
            return "/";
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        path = path.replace("//", "/");
        if (path.length() == 0) {
            return "/";
        }
        return path;
    }

    /**
     * A missing name and a present entry with a null value both give null. A present entry of
     * another type throws instead of converting, for example getInt on a TID_UINT64 entry.
     */
    private Object getValue(String name, DataStoreV2$Value$DataTypeID type) {
        if (this.values.containsKey(name)) {
            TypedValue val = this.values.get(name);
            if (val.type == type) {
                return val.value;
            }
            throw new RuntimeException("Type mismatch expecting " + type);
        }
        return null;
    }

    private void putValue(String name, DataStoreV2$Value$DataTypeID type, Object value) {
        TypedValue val = new TypedValue(type, value);
        // Once the node is dirty there is nothing more to detect, so the value is stored without
        // comparing.
        if (this.dirty) {
            this.values.put(name, val);
            return;
        }
        TypedValue origin = this.values.get(name);
        // TypedValue.equals compares type and value, so writing an equal value to a clean node
        // leaves it clean. Changing only the type, as with setInt(5) followed by setLong(5), marks
        // it dirty.
        if (origin == null || !origin.equals(val)) {
            this.values.put(name, val);
            this.dirty = true;
        }
    }

    public final DataNode setBool(String name, boolean value) {
        putValue(name, DataStoreV2$Value$DataTypeID.TID_BOOL, Boolean.valueOf(value));
        return this;
    }

    public final String getString(String name) {
        return getStringOr(name, null);
    }

    public final String getStringOr(String name, String defValue) {
        String ret = (String) getValue(name, DataStoreV2$Value$DataTypeID.TID_STRING);
        if (ret == null) {
            return defValue;
        }
        return ret;
    }

    public final DataNode setString(String name, String value) {
        putValue(name, DataStoreV2$Value$DataTypeID.TID_STRING, value);
        return this;
    }

    public final int getInt(String name) {
        // A missing name gives 0, the same as a stored 0.
        return getIntOr(name, 0);
    }

    public final int getIntOr(String name, int defValue) {
        // Protobuf gives uint32 to Java as a signed int, so stored values above 2147483647 come
        // back negative.
        Integer ret = (Integer) getValue(name, DataStoreV2$Value$DataTypeID.TID_UINT32);
        if (ret == null) {
            return defValue;
        }
        return ret.intValue();
    }

    public final DataNode setInt(String name, int value) {
        putValue(name, DataStoreV2$Value$DataTypeID.TID_UINT32, Integer.valueOf(value));
        return this;
    }

    public final DataNode setLong(String name, long value) {
        putValue(name, DataStoreV2$Value$DataTypeID.TID_UINT64, Long.valueOf(value));
        return this;
    }

    public final DataNode setTimestamp(String name, long value) {
        putValue(name, DataStoreV2$Value$DataTypeID.TID_TIMESTAMP, Long.valueOf(value));
        return this;
    }

    public final byte[] getBinary(String name, byte[] def) {
        ByteString ret = (ByteString) getValue(name, DataStoreV2$Value$DataTypeID.TID_BINARY);
        if (ret == null) {
            return def;
        }
        // Each call copies a new array out of the ByteString.
        return ret.toByteArray();
    }

    public final DataNode setBinary(String name, byte[] value) {
        // copyFrom copies the array, so later changes to the caller's array do not reach the node.
        putValue(name, DataStoreV2$Value$DataTypeID.TID_BINARY, ByteString.copyFrom(value));
        return this;
    }

    final boolean isDirty() {
        return this.dirty;
    }

    final void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public final String getPath() {
        return this.path;
    }

    final boolean isCreated() {
        return this.created;
    }

    final void setCreated(boolean created) {
        this.created = created;
        // Marking a node created forces it dirty; clearing created leaves dirty as it was.
        if (created) {
            this.dirty = true;
        }
    }

    public final boolean isDeleted() {
        return this.deleted;
    }

    public final void clearDeleted(boolean deleted) {
        this.deleted = false;
    }

    /**
     * Leaves dirty untouched; toNodeList then writes this node with deleted set and no values.
     */
    final DataNode markDeleted() {
        this.deleted = true;
        this.created = false;
        return this;
    }

    final long getModifiedTime() {
        return this.modifiedTime;
    }

    /**
     * Any time change, even to the same value, marks the node dirty.
     */
    final void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
        this.dirty = true;
    }

    /**
     * A live view of the value map; removing through it changes the node without setting dirty.
     */
    public final Set<Map.Entry<String, TypedValue>> getEntries() {
        return this.values.entrySet();
    }

    /**
     * Adds only names this node lacks, so its own values win on conflicts: {a=1} merged with {a=2,
     * b=3} gives {a=1, b=3} and returns true. Added TypedValue objects are shared with right, not
     * copied, and this node's dirty flag is not changed; only the result reports additions.
     */
    final boolean mergeFrom(DataNode right) {
        boolean dirty = false;
        for (Map.Entry<String, TypedValue> entry : right.getEntries()) {
            if (!this.values.containsKey(entry.getKey())) {
                this.values.put(entry.getKey(), entry.getValue());
                dirty = true;
            }
        }
        return dirty;
    }

    private List<DataStoreV2$Value> toValueList() {
        List<DataStoreV2$Value> values = new ArrayList();
        for (Map.Entry<String, TypedValue> entry : this.values.entrySet()) {
            DataStoreV2$Value$Builder builder = DataStoreV2$Value.newBuilder();
            builder.setName(entry.getKey());
            // The data field set matches the stored Java type, and any type without a case here is
            // written as TID_NIL with no data.
            switch (entry.getValue().type) {
                case TID_BOOL:
                    builder.setType(DataStoreV2$Value$DataTypeID.TID_BOOL);
                    builder.setDataBool(entry.getValue().getBoolAsInt());
                    break;
                case TID_NIL:
                    builder.setType(DataStoreV2$Value$DataTypeID.TID_NIL);
                    break;
                case TID_BINARY:
                    builder.setType(DataStoreV2$Value$DataTypeID.TID_BINARY);
                    builder.setDataBinary((ByteString) entry.getValue().value);
                    break;
                case TID_STRING:
                    builder.setType(DataStoreV2$Value$DataTypeID.TID_STRING);
                    if (entry.getValue() == null || ((String) entry.getValue().value) == null) {
                        SymLogger.info("Node", String.format("Node is null: %s, key: %s", new Object[]{this.path, entry.getKey()}));
                    }
                    builder.setDataString((String) entry.getValue().value);
                    break;
                case TID_UINT32:
                    builder.setType(DataStoreV2$Value$DataTypeID.TID_UINT32);
                    builder.setDataUint32(entry.getValue().getInt());
                    break;
                case TID_UINT64:
                    builder.setType(DataStoreV2$Value$DataTypeID.TID_UINT64);
                    builder.setDataUint64(entry.getValue().getLong());
                    break;
                case TID_TIMESTAMP:
                    builder.setType(DataStoreV2$Value$DataTypeID.TID_TIMESTAMP);
                    builder.setDataTimestamp(entry.getValue().getTimestamp());
                    break;
                default:
                    builder.setType(DataStoreV2$Value$DataTypeID.TID_NIL);
                    break;
            }
            values.add(builder.build());
        }
        return values;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Produces text like "[/a{0}(<value>;Child node - x;)]", with values shown as protobuf
        // text through toValueList.
        builder.append("[").append(this.path).append("{").append(this.modifiedTime).append("}").append("(");
        for (DataStoreV2$Value v : toValueList()) {
            builder.append(v.toString()).append(";");
        }
        for (String cn : this.childNames) {
            builder.append("Child node - ").append(cn).append(";");
        }
        builder.append(")]");
        return builder.toString();
    }

    /**
     * Writes path and deleted for each node in the collection's order. Modified time and child
     * names are not sent, and deleted nodes are sent with no values.
     */
    public static DataStoreV2$NodeList toNodeList(Collection<DataNode> nodes) {
        DataStoreV2$NodeList$Builder builder = DataStoreV2$NodeList.newBuilder();
        for (DataNode n : nodes) {
            DataStoreV2$Node$Builder ni = DataStoreV2$Node.newBuilder();
            ni.setPath(n.path);
            ni.setDeleted(n.deleted);
            if (!n.deleted) {
                ni.addAllValues(n.toValueList());
            }
            builder.addNodes(ni.build());
        }
        return builder.build();
    }

    /**
     * Reads only TID_UINT64 entries, so a value written with setTimestamp throws here; a missing
     * name gives 0.
     */
    public final long getLong(String name) {
        Long ret = (Long) getValue(name, DataStoreV2$Value$DataTypeID.TID_UINT64);
        if (ret == null) {
            return 0;
        }
        return ret.longValue();
    }
}
