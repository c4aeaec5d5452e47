/*
 * Collects the fields of a Behavior message and turns them into Behavior instances. Field presence
 * lives in bitField0, and merges from another Behavior or from a coded stream both end in
 * mergeBehavior. buildBehavior copies the fields into a new Behavior and renumbers the presence
 * bits. build also rejects a result that lacks id or severity. The ids list can be shared with
 * built messages and with other builders, and is copied into a private ArrayList only before it is
 * first appended to.
 */
package com.lanretro.starmobile.definitionsfiles.generated;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.Behavior;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.Expression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BehaviorBuilder extends GeneratedMessageLite.Builder implements BehaviorOrBuilder
{
    /**
     * Builder bits: 1 id, 2 severity, 4 ids is a private mutable copy (not presence), 8
     * leakObject, 16 requirements.
     */
    private int bitField0;
    private Object id;
    private int severity;
    private List<Integer> ids;
    private int leakObject;
    private Expression requirements;

    @Override
    public final boolean isInitialized()
    {
        // id and severity are required: a builder missing either is never initialized, whatever
        // else is set.
        if (!((bitField0 & 1) == 1))
        {
            return false;
        }
        if (!((bitField0 & 2) == 2))
        {
            return false;
        }
        // requirements is checked only when it has been set, so an unset default Expression never
        // fails the check.
        if (!((bitField0 & 16) == 16) || requirements.isInitialized())
        {
            return true;
        }
        return false;
    }

    static BehaviorBuilder create()
    {
        return new BehaviorBuilder();
    }

    BehaviorBuilder()
    {
        this.id = "";
        this.ids = Collections.emptyList();
        this.requirements = Expression.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType()
    {
        return Behavior.getDefaultInstance();
    }

    @Override
    public final MessageLite build()
    {
        Behavior localBehavior = buildBehavior();
        if (!localBehavior.isInitialized())
        {
            // Reached when id or severity is missing, or when a set requirements reports itself
            // uninitialized.
            throw newUninitializedMessageException(localBehavior);
        }
        return localBehavior;
    }

    private BehaviorBuilder reset()
    {
        super.clear();
        id = "";
        // Each mask clears one bit: -2 clears 1, -3 clears 2, -5 clears 4, -9 clears 8 and -17
        // clears 16, so the builder ends up as new.
        bitField0 &= -2;
        severity = 0;
        bitField0 &= -3;
        ids = Collections.emptyList();
        bitField0 &= -5;
        leakObject = 0;
        bitField0 &= -9;
        requirements = Expression.getDefaultInstance();
        bitField0 &= -17;
        return this;
    }

    private BehaviorBuilder copy()
    {
        // buildBehavior freezes ids first, so the clone and this builder share one unmodifiable
        // list until either one appends.
        return new BehaviorBuilder().mergeBehavior(buildBehavior());
    }

    private BehaviorBuilder setSeverity(int paramInt)
    {
        bitField0 |= 2;
        severity = paramInt;
        return this;
    }

    private void ensureIdsMutable()
    {
        if ((bitField0 & 4) != 4)
        {
            ids = new ArrayList<>(ids);
            bitField0 |= 4;
        }
    }

    public final BehaviorBuilder mergeBehavior(Behavior paramBehavior)
    {
        // An identity check against the default instance skips merging an empty message.
        if (paramBehavior == Behavior.getDefaultInstance())
        {
            return this;
        }
        if (paramBehavior.hasId())
        {
            bitField0 |= 1;
            // id is taken as the message's own field object, with no conversion.
            id = paramBehavior.id;
        }
        if (paramBehavior.hasSeverity())
        {
            setSeverity(paramBehavior.getSeverity());
        }
        if (!paramBehavior.categoris.isEmpty())
        {
            // An empty builder list adopts the message's list without copying, and bit 4 is
            // cleared so a later append copies first. Example: merging [3,5] and then [7] adopts
            // [3,5], then copies it to an ArrayList and appends, giving [3,5,7].
            if (ids.isEmpty())
            {
                ids = paramBehavior.categoris;
                bitField0 &= -5;
            }
            else
            {
                ensureIdsMutable();
                ids.addAll(paramBehavior.categoris);
            }
        }
        if (paramBehavior.hasLeakObject())
        {
            setLeakObject(paramBehavior.getLeakObject());
        }
        if (paramBehavior.hasRequirements())
        {
            // requirements is merged field by field into any set value instead of being replaced.
            mergeRequirements(paramBehavior.getRequirements());
        }
        return this;
    }

    @Override
    public final GeneratedMessageLite buildPartial()
    {
        return buildBehavior();
    }

    @Override
    public final BehaviorBuilder clone()
    {
        return copy();
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite paramGeneratedMessageLite)
    {
        mergeBehavior((Behavior)paramGeneratedMessageLite);
        return this;
    }

    private Behavior buildBehavior()
    {
        Behavior localBehavior = new Behavior(this, (byte)0);
        int j;
        // j and k gather the message's presence bits: builder bits 1 and 2 keep their places, 8
        // becomes 4 and 16 becomes 8, because builder bit 4 marks list ownership and is not
        // carried over.
        int i = bitField0;
        int k = 0;
        if ((i & 1) == 1)
        {
            j = 1;
        }
        else
        {
            j = 0;
        }
        localBehavior.id = id;
        if ((i & 2) == 2)
        {
            j |= 2;
        }
        localBehavior.severity = severity;
        // The list is frozen and ownership dropped, so the built message and this builder share it
        // safely, and the next append makes a new copy.
        if ((bitField0 & 4) == 4)
        {
            ids = Collections.unmodifiableList(ids);
            bitField0 &= -5;
        }
        localBehavior.categoris = ids;
        if ((i & 8) == 8)
        {
            j |= 4;
        }
        localBehavior.leakObject = leakObject;
        if ((i & 16) == 16)
        {
            k = j | 8;
        }
        else
        {
            k = j;
        }
        localBehavior.requirements = requirements;
        localBehavior.bitField0 = k;
        return localBehavior;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    {
        return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
    }

    @Override
    public final GeneratedMessageLite.Builder clear()
    {
        return reset();
    }

    private BehaviorBuilder setLeakObject(int paramInt)
    {
        bitField0 |= 8;
        leakObject = paramInt;
        return this;
    }

    // On a parse error the partly parsed message is merged before the error is rethrown.
    private BehaviorBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    {
        try
        {
            // Stays null unless parsing fails with an InvalidProtocolBufferException.
            Behavior unfinishedBehavior = null;
            Behavior parsedBehavior;
            try
            {
                try
                {
                    parsedBehavior = Behavior.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
                }
                catch (InvalidProtocolBufferException parseError)
                {
                    unfinishedBehavior = (Behavior)parseError.getUnfinishedMessage();
                    throw parseError;
                }
            }
            catch (Throwable error)
            {
                // The fields read before the error are merged, so the builder keeps the partial
                // data when the error propagates.
                if (unfinishedBehavior != null)
                {
                    mergeBehavior(unfinishedBehavior);
                }
                throw error;
            }
            if (parsedBehavior != null)
            {
                mergeBehavior(parsedBehavior);
            }
            return this;
        }
        catch (Throwable thrown)
        {
            // Lets the checked parse error leave this method undeclared.
            throw rethrow(thrown);
        }
    }

    private BehaviorBuilder mergeRequirements(Expression paramExpression)
    {
        // Merging happens only into a set, non-default value. Otherwise the incoming Expression
        // replaces it, so a first merge stores the argument itself.
        if (((bitField0 & 16) == 16) && (requirements != Expression.getDefaultInstance()))
        {
            // A partial build is used, so an incomplete nested Expression is accepted here and
            // caught later by isInitialized.
            requirements = Expression.newBuilder(requirements).mergeFromExpression(paramExpression).buildPartialExpression();
        }
        else
        {
            requirements = paramExpression;
        }
        bitField0 |= 16;
        return this;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable)
        throws T
    {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) paramThrowable;
    }

}
