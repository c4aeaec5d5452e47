/*
 * Collects a list of Behavior messages and builds an immutable BehaviorGroup from them. A single
 * bit records whether the list is a private mutable copy or one shared with a built or merged
 * message. Merges from another group or from a CodedInputStream end in mergeBehaviorGroup, which
 * appends. build rejects the group if any contained Behavior fails its own required-field check.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.Behavior;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.BehaviorGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BehaviorGroupBuilder extends GeneratedMessageLite.Builder implements BehaviorGroupOrBuilder
{
    /**
     * Bit 1 set means the behavior list is this builder's own ArrayList and may be appended to.
     */
    private int bitField0;
    private List<Behavior> behavior;

    @Override
    public final boolean isInitialized()
    {
        int i = 0;
        // Checks each nested Behavior in order and stops at the first uninitialized one. An empty
        // list counts as initialized.
        for (int j = behavior.size(); i < j; i++)
        {
            if (!behavior.get(i).isInitialized())
            {
                return false;
            }
        }

        return true;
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
        return BehaviorGroup.getDefaultInstance();
    }

    @Override
    public final MessageLite buildPartial()
    {
        return buildBehaviorGroup();
    }

    BehaviorGroupBuilder()
    {
        behavior = Collections.emptyList();
    }

    static BehaviorGroupBuilder create()
    {
        return new BehaviorGroupBuilder();
    }

    private BehaviorGroupBuilder reset()
    {
        // The list is reset to the shared empty list and bit 1 is cleared, so that list is never
        // appended to.
        super.clear();
        behavior = Collections.emptyList();
        bitField0 &= -2;
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder clear()
    {
        return reset();
    }

    private BehaviorGroupBuilder copy()
    {
        // Building freezes this builder's list, so the clone and this builder both start on the
        // same unmodifiable list and copy it before appending.
        return new BehaviorGroupBuilder().mergeBehaviorGroup(buildBehaviorGroup());
    }

    @Override
    public final BehaviorGroupBuilder clone()
    {
        return copy();
    }

    @Override
    public final MessageLite build()
    {
        BehaviorGroup localBehaviorGroup = buildBehaviorGroup();
        if (!localBehaviorGroup.isInitialized())
        {
            throw newUninitializedMessageException(localBehaviorGroup);
        }
        return localBehaviorGroup;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite paramGeneratedMessageLite)
    {
        mergeBehaviorGroup((BehaviorGroup)paramGeneratedMessageLite);
        return this;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    {
        return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
    }

    private void ensureBehaviorsMutable()
    {
        // Copies only when not yet owned, which keeps lists handed to built messages unchanged.
        if ((bitField0 & 1) != 1)
        {
            behavior = new ArrayList<>(behavior);
            bitField0 |= 1;
        }
    }

    private BehaviorGroup buildBehaviorGroup()
    {
        BehaviorGroup localBehaviorGroup = new BehaviorGroup(this, (byte)0);
        if ((bitField0 & 1) == 1)
        {
            // Wrapping as unmodifiable and clearing bit 1 gives the list to the message. A later
            // merge into this builder then works on a fresh copy.
            behavior = Collections.unmodifiableList(behavior);
            bitField0 &= -2;
        }
        localBehaviorGroup.behavior = behavior;
        return localBehaviorGroup;
    }

    public final BehaviorGroupBuilder mergeBehaviorGroup(BehaviorGroup paramBehaviorGroup)
    {
        // Merging the shared default instance does nothing; the check is by identity.
        if (paramBehaviorGroup == BehaviorGroup.getDefaultInstance())
        {
            return this;
        }
        if (!paramBehaviorGroup.behavior.isEmpty())
        {
            if (behavior.isEmpty())
            {
                // With an empty list, the builder adopts the incoming list by reference without
                // owning it, so no copy is made unless another merge follows.
                behavior = paramBehaviorGroup.behavior;
                bitField0 &= -2;
                return this;
            }
            ensureBehaviorsMutable();
            // Otherwise the incoming behaviors are appended after the existing ones, e.g. two
            // behaviors merged with three give five, in that order.
            behavior.addAll(paramBehaviorGroup.behavior);
        }
        return this;
    }

    // On a parse error the partly parsed message is merged before the error is rethrown.
    private BehaviorGroupBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    {
        try
        {
            BehaviorGroup unfinishedGroup = null;
            BehaviorGroup parsedGroup;
            try
            {
                try
                {
                    // Parsing skips required-field checks; they happen only in build.
                    parsedGroup = BehaviorGroup.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
                }
                catch (InvalidProtocolBufferException parseError)
                {
                    // Behaviors read before the error are kept and merged before the error is
                    // rethrown.
                    unfinishedGroup = (BehaviorGroup)parseError.getUnfinishedMessage();
                    throw parseError;
                }
            }
            catch (Throwable error)
            {
                if (unfinishedGroup != null)
                {
                    mergeBehaviorGroup(unfinishedGroup);
                }
                throw error;
            }
            if (parsedGroup != null)
            {
                mergeBehaviorGroup(parsedGroup);
            }
            return this;
        }
        catch (Throwable thrown)
        {
            // Any throwable leaves unchanged, so mergeFrom need not declare
            // InvalidProtocolBufferException.
            throw rethrow(thrown);
        }
    }
}
