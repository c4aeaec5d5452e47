/*
 * Collects the four fields of a PackageInfo2 (key, version, limit and label), each with its own
 * presence bit, and produces PackageInfo2 instances from them. Fields arrive through the setters,
 * through mergeConfig from another instance, or through mergeFrom, which parses a whole instance
 * from a coded stream and then merges it. buildPartialConfig copies values and bits into a fresh
 * instance, buildConfig adds the instance's own initialization check, and clone merges such a
 * snapshot into a new builder. Some builder fields map to differently named result fields: key
 * becomes name and limit becomes size.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public final class ConfigBuilder
        extends GeneratedMessageLite.Builder
        implements ConfigOrBuilder {

    private Object key = "";
    private int version;
    private int limit;
    public Object label = "";
    /**
     * Presence bits are 1 for key, 2 for version, 4 for limit and 8 for label, and isInitialized
     * requires only bit 1. For example, setVersion(3) and setLimit(10) alone give bitField 6 and
     * isInitialized false, and adding setKey("k") makes it 7 and true.
     */
    public int bitField;

    ConfigBuilder() {
    }

  /**
   * Merge a stream into the current builder
   * @param stream Source of data
   * @param nullRegistry Extension registry
   * @return this builder
  */
    private ConfigBuilder mergeFromStream(
        CodedInputStream stream,
        ExtensionRegistryLite nullRegistry) throws InvalidProtocolBufferException {
        PackageInfo2 other = null;
        try {
            other = PackageInfo2.PARSER.parsePartialFrom(stream, nullRegistry);
        } catch (InvalidProtocolBufferException exception) {
            // The partially parsed instance carried by the exception is merged in the finally
            // block before the exception is rethrown, so fields read before the error remain in
            // this builder.
            other = (PackageInfo2) exception.getUnfinishedMessage();
            throw exception;
        } finally {
            if (other != null) {
                this.mergeConfig(other);
            }
        }

        return this;
    }

    static ConfigBuilder create() {
        return new ConfigBuilder();
    }

  /**
   * Clear the builder items
   * @return reference to itself
  */
    private ConfigBuilder resetFields() {
        super.clear();
        this.key = "";
        // The masks -2, -3, -5 and -9 each clear one presence bit (1, 2, 4 and 8) without touching
        // the others.
        this.bitField &= -2;
        this.version = 0;
        this.bitField &= -3;
        this.limit = 0;
        this.bitField &= -5;
        this.label = "";
        this.bitField &= -9;
        return this;
    }

  /**
   * Make a copy of the current builder items
   * @return new builder
  */
    private ConfigBuilder copyBuilder() {
        ConfigBuilder builder = new ConfigBuilder();
        // mergeConfig returns the builder it was called on, so the new copy is returned. The
        // snapshot is a new instance, so it never matches the default-instance shortcut.
        return builder.mergeConfig(buildPartialConfig());
    }

  /**
   * Build a config item
   * @return newly allocated config item
  */
    private PackageInfo2 buildPartialConfig() {
        int from_bitField = 0;
        PackageInfo2 result = new PackageInfo2(this, (byte) 0);
        // Each result bit is set only when the matching builder bit is set, while all four values
        // are copied whether set or not.
        int to_bitfield = this.bitField;
        if ((this.bitField & 1) == 1) {
            from_bitField = 1;
        }

        result.name = this.key;
        if ((to_bitfield & 2) == 2) {
            from_bitField |= 2;
        }

        result.version = this.version;
        if ((to_bitfield & 4) == 4) {
            from_bitField |= 4;
        }

        result.size = this.limit;
        if ((to_bitfield & 8) == 8) {
            from_bitField |= 8;
        }

        result.label = this.label;
        result.bitField = from_bitField;
        return result;
    }

    /**
     * Verify the current builder and return a new config item
     * @return config
     */
    public PackageInfo2 buildConfig() {
        PackageInfo2 result = buildPartialConfig();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    public ConfigBuilder setVersion(int value) {
        this.bitField |= 2;
        this.version = value;
        return this;
    }

    public ConfigBuilder setLimit(int value) {
        this.bitField |= 4;
        this.limit = value;
        return this;
    }

    public ConfigBuilder setLabel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 8;
        this.label = value;
        return this;
    }

    public ConfigBuilder setKey(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 1;
        this.key = value;
        return this;
    }

    public ConfigBuilder mergeConfig(PackageInfo2 other) {
        // The default instance is skipped outright. Otherwise key and label are assigned directly,
        // without the null checks of setKey and setLabel, while version and limit go through their
        // setters, which set bits 2 and 4.
        if (other == PackageInfo2.getDefaultInstance()) {
            return this;
        } else {
            if (other.hasName()) {
                this.bitField |= 1;
                this.key = other.name;
            }

            if ((other.bitField & 2) == 2) {
                setVersion(other.version);
            }

            if ((other.bitField & 4) == 4) {
                setLimit(other.size);
            }

            if ((other.bitField & 8) == 8) {
                this.bitField |= 8;
                this.label = other.label;
            }

            return this;
        }
    }

    @Override
    public final MessageLite build() {
        return buildConfig();
    }

    @Override
    public final MessageLite buildPartial() {
        return buildPartialConfig();
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        return resetFields();
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        return copyBuilder();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return PackageInfo2.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        return (this.bitField & 0x1) == 1;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(
        CodedInputStream stream,
        ExtensionRegistryLite nullRegistry) throws InvalidProtocolBufferException {
        return mergeFromStream(stream, nullRegistry);
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeConfig((PackageInfo2) other);
    }
}
