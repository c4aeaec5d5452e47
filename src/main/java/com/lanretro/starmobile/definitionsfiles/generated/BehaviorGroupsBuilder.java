/*
 * Collects a list of BehaviorGroup messages and builds an immutable BehaviorGroups from them. One
 * bit records whether the list is a private mutable copy. Groups arrive by merging another
 * BehaviorGroups, by parsing a CodedInputStream, or through addAllGroups. build and buildChecked
 * reject the result if any nested group is uninitialized, while buildPartial and
 * buildBehaviorGroups skip that check.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.BehaviorGroup;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.BehaviorGroups;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BehaviorGroupsBuilder extends GeneratedMessageLite.Builder implements BehaviorGroupsOrBuilder
{
    /**
     * Bit 1 set means the groups list is this builder's own ArrayList and may be appended to.
     */
    private int bitField0;
    private List<BehaviorGroup> groups;

    @Override
    public final boolean isInitialized()
    {
        // A group counts as uninitialized if any Behavior inside it is, so one bad behavior fails
        // the whole result. An empty list passes.
        for (int i = 0; i < groups.size(); i++)
        {
            if (!groups.get(i).isInitialized())
            {
                return false;
            }
        }

        return true;
    }

    static BehaviorGroupsBuilder create()
    {
        return new BehaviorGroupsBuilder();
    }

    BehaviorGroupsBuilder()
    {
        groups = Collections.emptyList();
    }

    private BehaviorGroupsBuilder reset()
    {
        super.clear();
        groups = Collections.emptyList();
        bitField0 &= -2;
        return this;
    }

    private BehaviorGroupsBuilder copy()
    {
        // Building freezes the list, so the clone starts by sharing it unmodifiable and copies it
        // before its first append.
        return new BehaviorGroupsBuilder().mergeBehaviorGroups(buildBehaviorGroups());
    }

    private void ensureGroupsMutable()
    {
        if ((bitField0 & 1) != 1)
        {
            groups = new ArrayList<>(groups);
            bitField0 |= 1;
        }
    }

    public final BehaviorGroups buildChecked()
    {
        // Same as build, but typed as BehaviorGroups so callers avoid a cast.
        BehaviorGroups localBehaviorGroups = buildBehaviorGroups();
        if (!localBehaviorGroups.isInitialized())
        {
            throw newUninitializedMessageException(localBehaviorGroups);
        }
        return localBehaviorGroups;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable)
        throws T
    {
        throw (T) paramThrowable;
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType()
    {
        return BehaviorGroups.getDefaultInstance();
    }

    @Override
    public final MessageLite build()
    {
        return buildChecked();
    }

    public final BehaviorGroupsBuilder mergeBehaviorGroups(BehaviorGroups paramBehaviorGroups)
    {
        if (paramBehaviorGroups == BehaviorGroups.getDefaultInstance())
        {
            return this;
        }
        if (!paramBehaviorGroups.groups.isEmpty())
        {
            if (groups.isEmpty())
            {
                groups = paramBehaviorGroups.groups;
                // With no groups of its own, the builder adopts the incoming list by reference and
                // leaves it unowned, so the next append copies it.
                bitField0 &= -2;
                return this;
            }
            ensureGroupsMutable();
            // Otherwise the incoming groups are appended after the current ones, keeping their
            // order.
            groups.addAll(paramBehaviorGroups.groups);
        }
        return this;
    }

    public final BehaviorGroupsBuilder addAllGroups(Iterable<? extends BehaviorGroup> paramIterable)
    {
        // The list must be owned before the inherited addAll appends each element of the iterable
        // to it.
        ensureGroupsMutable();
        addAll(paramIterable, groups);
        return this;
    }

    public final BehaviorGroups buildBehaviorGroups()
    {
        BehaviorGroups localBehaviorGroups = new BehaviorGroups(this, (byte)0);
        if ((bitField0 & 1) == 1)
        {
            // Making the list unmodifiable and clearing bit 1 gives it to the message. Later
            // appends in this builder go to a new copy, so the built message does not change.
            groups = Collections.unmodifiableList(groups);
            bitField0 &= -2;
        }
        localBehaviorGroups.groups = groups;
        return localBehaviorGroups;
    }

    @Override
    public final MessageLite buildPartial()
    {
        return buildBehaviorGroups();
    }

    @Override
    public final GeneratedMessageLite.Builder clear()
    {
        return reset();
    }

    @Override
    public final BehaviorGroupsBuilder clone()
    {
        return copy();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite paramGeneratedMessageLite)
    {
        mergeBehaviorGroups((BehaviorGroups)paramGeneratedMessageLite);
        return this;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    {
        return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
    }

    // On a parse error the partly parsed message is merged before the error is rethrown.
    private BehaviorGroupsBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    {
        try
        {
            BehaviorGroups unfinishedGroups = null;
            BehaviorGroups parsedGroups;
            try
            {
                try
                {
                    // parsePartialFrom does no required-field check; that happens only in build or
                    // buildChecked.
                    parsedGroups = BehaviorGroups.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
                }
                catch (InvalidProtocolBufferException parseError)
                {
                    // The partly read message is kept so groups read before the error are merged,
                    // not dropped.
                    unfinishedGroups = (BehaviorGroups)parseError.getUnfinishedMessage();
                    throw parseError;
                }
            }
            catch (Throwable error)
            {
                if (unfinishedGroups != null)
                {
                    mergeBehaviorGroups(unfinishedGroups);
                }
                throw error;
            }
            if (parsedGroups != null)
            {
                mergeBehaviorGroups(parsedGroups);
            }
            return this;
        }
        catch (Throwable thrown)
        {
            // Any throwable is passed on unchanged, which lets mergeFrom omit a throws clause.
            throw rethrow(thrown);
        }
    }

}
