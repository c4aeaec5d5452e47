/*
 * Builds seven descriptors, one for each radix 10, 16, 24, 26, 34, 36 and 64. Each is bound by
 * reflection to a class named com.lanretro.drm.t8.Base followed by the radix. The constructor
 * reads that class's static constants into fields and looks up its static conversion methods once.
 * The accessors then return the cached constants, and the conversion methods box their arguments
 * and dispatch through invokeMethod. getBaseDesc picks a descriptor from a character code, and all
 * seven are created by the static initializer when the class first loads.
 */
package com.lanretro.crypto.t8;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseDesc
{
    public static final BaseDesc _10;
    public static final BaseDesc _16;
    public static final BaseDesc _24;
    public static final BaseDesc _26;
    public static final BaseDesc _34;
    public static final BaseDesc _36;
    public static final BaseDesc _64;
    /**
     * Count of the descriptors created in the static block, whose ord values run from 0 to 6.
     */
    public static final int NUM_BASES = 7;

    /**
     * Maps a character code to a descriptor, e.g. 37 ('%') gives _16; any code not listed falls
     * through the switch and yields null, so callers must check the result.
     */
    public static BaseDesc getBaseDesc(int i)
    {
        BaseDesc basedesc = null;
        switch(i)
        {
        case 35: // '#'
            basedesc = _10;
            break;

        case 37: // '%'
            basedesc = _16;
            break;

        case 38: // '&'
            basedesc = _24;
            break;

        case 64: // '@'
            basedesc = _26;
            break;

        case 36: // '$'
            basedesc = _34;
            break;

        case 94: // '^'
            basedesc = _36;
            break;

        case 126: // '~'
            basedesc = _64;
            break;
        }
        return basedesc;
    }

    /**
     * Position in creation order, 0 for _10 up to 6 for _64.
     */
    public int getOrd()
    {
        return ord;
    }

    public char getSpec()
    {
        return spec;
    }

    public int getBase()
    {
        return base;
    }

    public double getLog2()
    {
        return log2;
    }

    /**
     * Multiplies the cached LOG2 constant by a digit count and truncates toward zero; e.g. log2 of
     * 3.32 and 3 digits gives 9.96, which becomes 9, and a product beyond int range is clamped by
     * the cast.
     */
    public int getBits(int i)
    {
        return (int)(log2 * (double)i);
    }

    public int getMaxLen()
    {
        return maxLen;
    }

    public int getMinMSD()
    {
        return minMsd;
    }

    public int getMaxMSD4MaxLen()
    {
        return maxMsd4MaxLen;
    }

    /**
     * Indexes the MSB table read from the target class; an index outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getMSB(int i)
    {
        return msb[i];
    }

    /**
     * Same indexing rule as getMSB, applied to the MOD table.
     */
    public long getMod(int i)
    {
        return mod[i];
    }

    /**
     * Boxes the argument and calls the target's static chk(int); the result must be a Boolean or
     * the cast throws ClassCastException.
     */
    public boolean chk(int i)
    {
        Object args[] = {
            new Integer(i)
        };
        Boolean result = (Boolean)invokeMethod(chkMethod, args);
        return result.booleanValue();
    }

    /**
     * Converts the whole string by passing 0 and s.length() as the range; a null s throws
     * NullPointerException here before any reflective call.
     */
    public int btoi(String s)
    {
        Object args[] = {
            s, new Integer(0), new Integer(s.length())
        };
        Integer result = (Integer)invokeMethod(btoiStringMethod, args);
        return result.intValue();
    }

    public int btoi(String s, int i, int j)
    {
        Object args[] = {
            s, new Integer(i), new Integer(j)
        };
        Integer result = (Integer)invokeMethod(btoiStringMethod, args);
        return result.intValue();
    }

    /**
     * The buffer and both ints reach the target's btoi(byte[], int, int) unchanged, so range
     * checks are left to that method.
     */
    public int btoi(byte buf[], int i, int j)
    {
        Object args[] = {
            buf, new Integer(i), new Integer(j)
        };
        Integer result = (Integer)invokeMethod(btoiBytesMethod, args);
        return result.intValue();
    }

    public String itob(int i)
    {
        Object args[] = {
            new Integer(i)
        };
        return (String)invokeMethod(itobMethod, args);
    }

    /**
     * Returns whatever array the target's itob(byte[], int, int, int) returns.
     */
    public byte[] itob(byte buf[], int i, int j, int k)
    {
        Object args[] = {
            buf, new Integer(i), new Integer(j), new Integer(k)
        };
        byte result[] = (byte[])invokeMethod(itobBytesMethod, args);
        return result;
    }

    public char lsd(int i)
    {
        Object args[] = {
            new Integer(i)
        };
        Character result = (Character)invokeMethod(lsdMethod, args);
        return result.charValue();
    }

    /**
     * Calls a static method by passing null as the receiver. Any failure, including the
     * InvocationTargetException that wraps an exception thrown by the target, becomes a
     * RuntimeException reading Class.method: message, and the original exception is not attached
     * as its cause.
     */
    private static Object invokeMethod(Method method, Object args[])
    {
        Object obj = null;
        try
        {
            obj = method.invoke(null, args);
        }
        catch(Exception exception)
        {
            throw new RuntimeException((new StringBuilder()).append(method.getDeclaringClass().getName()).append(".").append(method.getName()).append(": ").append(exception.getMessage()).toString());
        }
        return obj;
    }

    /**
     * i is the ord and j the radix; j builds both the class name, e.g. 16 gives
     * com.lanretro.drm.t8.Base16, and the error prefix _16.init(...): .
     */
    private BaseDesc(int i, int j)
    {
        String s = (new StringBuilder()).append("_").append(j).append(".").append("init(...): ").toString();
        try
        {
            ord = i;
            targetClass = Class.forName((new StringBuilder()).append(prefix).append(j).toString());
            // getChar(null) and the other null-receiver reads need each constant to be a static
            // field; a missing one raises NoSuchFieldException.
            Field field = targetClass.getDeclaredField("SPEC");
            spec = field.getChar(null);
            field = targetClass.getDeclaredField("BASE");
            base = field.getInt(null);
            field = targetClass.getDeclaredField("LOG2");
            log2 = field.getDouble(null);
            field = targetClass.getDeclaredField("UI32_MAX_LEN");
            maxLen = field.getInt(null);
            field = targetClass.getDeclaredField("MIN_MSD");
            minMsd = field.getInt(null);
            field = targetClass.getDeclaredField("MAX_MSD4MAX_LEN");
            maxMsd4MaxLen = field.getInt(null);
            field = targetClass.getDeclaredField("MSB");
            msb = (int[])field.get(null);
            field = targetClass.getDeclaredField("MOD");
            mod = (long[])field.get(null);
            // Each lookup names exact parameter types, so the target must declare these overloads
            // with primitive int parameters, not Integer.
            chkMethod = targetClass.getDeclaredMethod("chk", new Class[] {
                Integer.TYPE
            });
            btoiStringMethod = targetClass.getDeclaredMethod("btoi", new Class[] {
                String.class, Integer.TYPE, Integer.TYPE
            });
            btoiBytesMethod = targetClass.getDeclaredMethod("btoi", new Class[] {
                byte[].class, Integer.TYPE, Integer.TYPE
            });
            itobMethod = targetClass.getDeclaredMethod("itob", new Class[] {
                Integer.TYPE
            });
            itobBytesMethod = targetClass.getDeclaredMethod("itob", new Class[] {
                byte[].class, Integer.TYPE, Integer.TYPE, Integer.TYPE
            });
            lsdMethod = targetClass.getDeclaredMethod("lsd", new Class[] {
                Integer.TYPE
            });
        }
        catch(NoSuchMethodException e)
        {
            // Each reflective failure is rethrown unchecked with the _j.init(...) prefix and the
            // exception class name; because this runs from the static block, it stops BaseDesc
            // itself from initializing.
            throw new RuntimeException((new StringBuilder()).append(s).append(e.getClass().getName()).append(": ").append(e.getMessage()).toString());
        }
        catch(NoSuchFieldException e)
        {
            throw new RuntimeException((new StringBuilder()).append(s).append(e.getClass().getName()).append(": ").append(e.getMessage()).toString());
        }
        catch(IllegalAccessException e)
        {
            throw new RuntimeException((new StringBuilder()).append(s).append(e.getClass().getName()).append(": ").append(e.getMessage()).toString());
        }
        catch(ClassNotFoundException e)
        {
            throw new RuntimeException((new StringBuilder()).append(s).append(e.getClass().getName()).append(": ").append(e.getMessage()).toString());
        }
    }

    private static final String prefix = "com.lanretro.drm.t8.Base";
    private int ord;
    private Class targetClass;
    private char spec;
    private int base;
    private double log2;
    private int maxLen;
    private int minMsd;
    private int maxMsd4MaxLen;
    private int msb[];
    private long mod[];
    private Method chkMethod;
    private Method btoiStringMethod;
    private Method btoiBytesMethod;
    private Method itobMethod;
    private Method itobBytesMethod;
    private Method lsdMethod;

    /**
     * Runs once at class load and fills the public constants in ord order; if any target class or
     * member is missing, loading BaseDesc fails and none of the descriptors are available.
     */
    static 
    {
        _10 = new BaseDesc(0, 10);
        _16 = new BaseDesc(1, 16);
        _24 = new BaseDesc(2, 24);
        _26 = new BaseDesc(3, 26);
        _34 = new BaseDesc(4, 34);
        _36 = new BaseDesc(5, 36);
        _64 = new BaseDesc(6, 64);
    }
}
