/*
 * Keeps a list of references to objects and looks them up by class. getInstance first drops
 * entries whose referent is gone. It then returns the first live object whose class equals the
 * requested one, or, failing that, the first one assignable to it. perform, the Callback hook,
 * clears every reference and empties the list.
 */
package com.lanretro.starmobile.ncw.collector;

import java.lang.ref.Reference;
import java.util.LinkedList;
import java.util.ListIterator;

final class WeakInstanceCache implements Callback
{
    final LinkedList<Reference<Object>> references = new LinkedList<Reference<Object>>();

    public WeakInstanceCache()
    {
    }

    public final <A> A getInstance(Class<A> key)
    {
        if (key == null)
        {
            return null;
        }

        removeInstance(null);

        // Find exact match.
        for (Reference<Object> reference : references)
        {
            Object object = reference.get();
            if (object != null)
            {
                Class<?> clazz = object.getClass();
                if (clazz == key)
                {
                    return key.cast(object);
                }
            }
        }

        // Find sub-class.
        for (Reference<Object> reference : references)
        {
            Object object = reference.get();
            if (object != null)
            {
                try
                {
                    // asSubclass throws ClassCastException when the object's class is not
                    // assignable to key, so the catch moves on to the next entry.
                    object.getClass().asSubclass(key);
                    return key.cast(object);
                }
                catch (ClassCastException cce)
                {
                }
            }
        }

        return null;
    }

    /**
     * Removes entries whose referent equals instance. A null argument instead removes entries
     * whose referent has been cleared, which getInstance uses as a purge.
     */
    public final void removeInstance(Object instance)
    {
        ListIterator<Reference<Object>> iterator = references.listIterator();
        while (iterator.hasNext())
        {
            Reference<Object> reference = iterator.next();
            Object value = reference.get();
            if (instance == null && value == null || instance != null && instance.equals(value))
            {
                reference.clear();
                iterator.remove();
            }
        }
    }

    @Override
    public final void perform()
    {
        for (Reference<Object> reference : references)
        {
            reference.clear();
        }
        references.clear();
    }
}
