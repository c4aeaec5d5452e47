/*
 * Describes seven numeric bases (10, 16, 24, 26, 34, 36, 64), each by the constants and static
 * conversion methods of a class named Base followed by the base number. Those members are found by
 * reflection when the shared static instances are built. getBaseDesc maps a one-character spec to
 * one of those instances. The public conversion methods box their arguments and pass them through
 * invoke to the looked-up static methods. Any reflection failure, whether while building an
 * instance or during a call, is rethrown as a RuntimeException whose message names the context and
 * carries the underlying message.
 */
package com.lanretro.drm.t8;

import java.lang.reflect.Method;

public class BaseDesc {

    /**
     * The parameter is an int compared with char literals, so a char argument widens into it; an
     * unknown spec returns null, which callers must check for.
     */
    public static BaseDesc getBaseDesc(int spec) {
        switch (spec) {
            case '#': return _10;
            case '%': return _16;
            case '@': return _26;
            case '^': return _36;
            case '~': return _64;
            case '&': return _24;
            case '$': return _34;
            default:  return null;
        }
    }

    /**
     * These instances are built in this order during class initialization, with ord 0 to 6
     * matching NUM_BASES; an exception from any constructor makes initialization of BaseDesc
     * itself fail.
     */
    public static BaseDesc _10 = new BaseDesc(0, 10), _16 = new BaseDesc(1, 16), _24 = new BaseDesc(2, 24),
            _26 = new BaseDesc(3, 26), _34 = new BaseDesc(4, 34), _36 = new BaseDesc(5, 36), _64 = new BaseDesc(6, 64);

    public int getOrd() { return ord; }

    public char getSpec() { return spec; }

    public int getBase() { return base; }

    public double getLog2() { return log2; }

    /**
     * Truncates toward zero; with a log2 of 4.0, for example, 8 digits give (int)32.0 = 32 bits.
     */
    public int getBits(int len) { return (int)(len * log2); }

    public int getMaxLen() { return maxLen; }

    public int getMinMSD() { return minMSD; }

    public int getMaxMSD4MaxLen() { return maxMSD4MaxLen; }

    /**
     * Indexes the table read from the Base class directly, so an msdPos outside its range throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getMSB(int msdPos) { return msb[msdPos]; }

    public long getMod(int msdPos) { return mod[msdPos]; }

    public boolean chk(int lsd) {
		Object[] args = new Object[]{ lsd };
		return (boolean)invoke(chkMethod, args);
	}

    /**
     * The String overloads take an end index, so the whole-string form passes buf.length(); the
     * byte array overload instead takes a length.
     */
    public int btoi(String buf) {
        Object[] args = new Object[]{ buf, 0, buf.length() };
        return (int)invoke(btoiMethod, args);
    }

    public int btoi(String buf, int off, int end) {
		Object[] args = new Object[]{ buf, off, end };
		return (int)invoke(btoiMethod, args);
	}

    public int btoi(byte[] buf, int off, int len) {
        Object[] args = new Object[]{ buf, off, len };
        return (int)invoke(btoiBytesMethod, args);
    }

    public String itob(int val) {
        Object[] args = new Object[]{ val };
        return (String)invoke(itobMethod, args);
    }

    public byte[] itob(byte[] buf, int off, int len, int val) {
        Object[] args = new Object[]{ buf, off, len, val };
        return (byte[])invoke(itobBytesMethod, args);
    }

    public char lsd(int r) {
        Object[] args = new Object[]{ r };
        return (char)invoke(lsdMethod, args);
    }

    /**
     * The receiver is null because every method looked up in the constructor is called as a static
     * method; the boxed result is unboxed by the caller's cast.
     */
    private Object invoke(Method m, Object[] args) {
        try {
            return m.invoke(null, args);
        } catch (Exception e) {
            throw new RuntimeException(m.getDeclaringClass().getName() + "." + m.getName() + ": " + e.getMessage());
        }
    }

    // Reads the descriptor constants and conversion methods of the matching Base<n> class
    private BaseDesc(int ord, int base) {
        final String ctx = "_" + base + ".init(...)";
        try {
            this.ord = ord;
            // The class name is built from the base, so base 16 loads Base16; each field below is
            // static and is read with a null target.
            table = Class.forName("com.lanretro.drm.t8.Base" + base);
            spec = (char)table.getDeclaredField("SPEC").getChar(null);
            this.base = table.getDeclaredField("BASE").getInt(null);
            log2 = table.getDeclaredField("LOG2").getDouble(null);
            maxLen = table.getDeclaredField("UI32_MAX_LEN").getInt(null);
            minMSD = table.getDeclaredField("MIN_MSD").getInt(null);
            maxMSD4MaxLen = table.getDeclaredField("MAX_MSD4MAX_LEN").getInt(null);
            msb = (int[])table.getDeclaredField("MSB").get(null);
            mod = (long[])table.getDeclaredField("MOD").get(null);
            // Parameter types must match exactly; the two btoi overloads differ only in whether
            // the first parameter is a String or a byte array.
            chkMethod = table.getDeclaredMethod("chk", new Class[]{ int.class });
            btoiMethod = table.getDeclaredMethod("btoi", new Class[]{ String.class, int.class, int.class });
            btoiBytesMethod = table.getDeclaredMethod("btoi", new Class[]{ byte[].class, int.class, int.class });
            itobMethod = table.getDeclaredMethod("itob", new Class[]{ int.class });
            itobBytesMethod = table.getDeclaredMethod("itob", new Class[]{ byte[].class, int.class, int.class, int.class });
            lsdMethod = table.getDeclaredMethod("lsd", new Class[]{ int.class });
        } catch (Exception e) {
            throw new RuntimeException(ctx + ": " + e.getMessage());
        }
    }

    private int[] msb;
    private long[] mod;

    private Method chkMethod;
    private Method btoiMethod;
    private Method btoiBytesMethod;
    private Method itobMethod;
    private Method itobBytesMethod;
    private Method lsdMethod;

	private Class table;
    private char spec;
    private int ord, base, maxLen, minMSD, maxMSD4MaxLen;
    private double log2;

    /**
     * Equals the number of instances created above and one more than the highest ord.
     */
    public static int NUM_BASES = 7;
}
