/*
 * Converts between 32-bit, 64-bit and 96-bit integers and radix-64 digit text, and encodes or
 * decodes whole byte arrays at four digits per three bytes. Every digit maps 0-25 to 'A'-'Z',
 * 26-51 to 'a'-'z', 52-61 to '0'-'9', 62 to '+' and 63 to '/'; decoding also accepts '.' as 62.
 * The int and long converters put the most significant digit first, while btoi3 and i3tob put the
 * least significant digit first. b64enc packs each byte triple with its first byte lowest and
 * writes it through itob. b64dec reverses that through btoi and takes its output size from any '='
 * padding.
 */
package com.lanretro.crypto.t8;

public class Base64
{
    /**
     * Marker character that BaseDesc.getBaseDesc maps to the radix-64 descriptor; BaseDesc reads
     * this and the constants below by name through reflection.
     */
    public static final char SPEC = '~';
    public static final int BASE = 64;
    /**
     * Bits carried by one digit, so n digits hold 6n bits.
     */
    public static final double LOG2 = 6.0D;
    /**
     * Digits needed for any unsigned 32-bit value: 5 digits cover only 30 bits, so a sixth is
     * required.
     */
    public static final int UI32_MAX_LEN = 6;
    /**
     * Largest value the leading digit of a 6-digit 32-bit number can take: that digit holds only
     * bits 30 and 31, so at most 3.
     */
    public static final int MAX_MSD4MAX_LEN = 3;
    public static final int MIN_MSD = 0;
    /**
     * Indexed by digit count minus one: the highest bit position that n+1 digits reach, 6(n+1)-1,
     * capped at bit 31; index 2 gives 17 for three digits.
     */
    public static final int[] MSB =
    {
        5, 11, 17, 23, 29, 31, 31, 31, 31, 31
    };
    /**
     * Indexed like MSB: the largest value n+1 digits hold, 2^(6(n+1))-1, capped at the unsigned
     * 32-bit maximum; index 1 gives 4095 = 2^12-1 for two digits.
     */
    public static final long[] MOD =
    {
        63L, 4095L, 262143L, 16777215L, 1073741823L, 4294967295L, 4294967295L, 4294967295L, 4294967295L, 4294967295L
    };

    /**
     * Package-private and always throwing, so no instance is created through it and the class is
     * used through its static members.
     */
    Base64()
    {
        throw new UnsupportedOperationException("Base64 doesn't support instantiation");
    }

    public static int btoi(String s)
    {
        return btoi(s, 0, s.length());
    }

    /**
     * Reads j digits starting at index i, most significant first, folding each one in as
     * result*64+digit. j is a count, not an end index, and i+j is clamped to the string length.
     * Decoding stops silently at the first character outside the alphabet and returns what was
     * read so far, so "BA=" yields 64. The shift keeps only the low 32 bits, so with six or more
     * digits the high bits of the earliest digits are lost.
     */
    public static int btoi(String s, int i, int j)
    {
        int k = s.length();
        j += i;
        if(k <= j)
        {
            j = k;
        }
        int l = 0;
        for(; i < j; i++)
        {
            k = s.charAt(i);
            if(k < 43)
            {
                break;
            }
            if(k < 65)
            {
                if(k < 48)
                {
                    // '+' and '.' both decode to 62 and '/' to 63; any other character in this
                    // range ends the number.
                    if(k == 43 || k == 46)
                    {
                        k = 62;
                    }
                    else
                    if(k == 47)
                    {
                        k = 63;
                    }
                    else
                    {
                        break;
                    }
                } else
                if(k <= 57)
                {
                    // '0'-'9' become 52-61.
                    k -= 48;
                    k += 52;
                } else
                {
                    // ':' through '@' end the number, and this range includes '=' padding.
                    break;
                }
            } else
            {
                // Upper case becomes 0-25. For lower case, subtracting a further 6 skips the six
                // characters between 'Z' and 'a', so 'a' lands on 26, and anything that then falls
                // outside 26-51 ends the number.
                k -= 65;
                if(k > 25)
                {
                    k -= 6;
                    if(k < 26 || k > 51)
                    {
                        break;
                    }
                }
            }
            l = (l << 6) + k;
        }

        return l;
    }

    /**
     * Same decoding over a byte array. Bytes are signed, so any value from 0x80 up reads as
     * negative and stops decoding at the first test.
     */
    public static int btoi(byte buf[], int i, int j)
    {
        int k = buf.length;
        j += i;
        if(k <= j)
        {
            j = k;
        }
        int l = 0;
        for(; i < j; i++)
        {
            k = buf[i];
            if(k < 43)
            {
                break;
            }
            if(k < 65)
            {
                if(k < 48)
                {
                    if(k == 43 || k == 46)
                    {
                        k = 62;
                    }
                    else
                    if(k == 47)
                    {
                        k = 63;
                    }
                    else
                    {
                        break;
                    }
                } else
                if(k <= 57)
                {
                    k -= 48;
                    k += 52;
                } else
                {
                    break;
                }
            } else
            {
                k -= 65;
                if(k > 25)
                {
                    k -= 6;
                    if(k < 26 || k > 51)
                    {
                        break;
                    }
                }
            }
            l = (l << 6) + k;
        }

        return l;
    }

    /**
     * Produces digits from the low 6 bits upward and inserts each one at the front, so the most
     * significant digit comes first. The do-while emits "A" for zero, and the unsigned shift makes
     * negative inputs come out as six digits; 64 gives "BA" (digit 0, then digit 1 in front).
     */
    public static String itob(int i)
    {
        StringBuffer stringbuffer = new StringBuffer(6);
        do
        {
            int j = i & 0x3f;
            if(j < 26)
            {
                j += 65;
            } else
            if(j < 52)
            {
                j -= 26;
                j += 97;
            } else
            if(j < 62)
            {
                j -= 52;
                j += 48;
            } else
            if(j == 62)
            {
                j = 43;
            } else
            {
                j = 47;
            }
            stringbuffer.insert(0, (char)j);
            i >>>= 6;
        } while(i > 0);
        return stringbuffer.toString();
    }

    /**
     * Writes exactly j digits of k into buf[i..i+j-1], filling from the right end. Short values
     * are left-padded with 'A' (zero), and bits above 6j are dropped; j=4, k=1 writes "AAAB".
     * Returns the same buffer.
     */
    public static byte[] itob(byte buf[], int i, int j, int k)
    {
        do
        {
            int l = k & 0x3f;
            if(l < 26)
            {
                l += 65;
            } else
            if(l < 52)
            {
                l -= 26;
                l += 97;
            } else
            if(l < 62)
            {
                l -= 52;
                l += 48;
            } else
            if(l == 62)
            {
                l = 43;
            } else
            {
                l = 47;
            }
            buf[i + --j] = (byte)l;
            k >>>= 6;
        } while(j > 0);
        return buf;
    }

    /**
     * Long version of the fixed-width writer, so values wider than 32 bits can be emitted; 11
     * digits cover all 64 bits.
     */
    public static byte[] ltob(byte buf[], int i, int j, long l)
    {
        do
        {
            int k = (int)l & 0x3f;
            if(k < 26)
            {
                k += 65;
            } else
            if(k < 52)
            {
                k -= 26;
                k += 97;
            } else
            if(k < 62)
            {
                k -= 52;
                k += 48;
            } else
            if(k == 62)
            {
                k = 43;
            } else
            {
                k = 47;
            }
            buf[i + --j] = (byte)k;
            l >>>= 6L;
        } while(j > 0);
        return buf;
    }

    /**
     * Reads 16 digits (96 bits) into three ints, parts[0] lowest and parts[2] highest, with the
     * first digit least significant. Each digit shifts the 96-bit value right by 6 across the
     * three words and enters at the top of parts[2], so after 16 digits the first one has moved
     * down to bits 0-5 of parts[0]. If an invalid byte stops the loop early, the digits already
     * read stay in the upper bits rather than being right-aligned. The caller supplies parts,
     * which is zeroed and returned.
     */
    public static int[] btoi3(byte buf[], int i, int parts[])
    {
        int j = buf.length;
        // Requires 16 bytes from i even when the digits end earlier.
        if(j < i + 16)
        {
            throw new RuntimeException((new StringBuilder()).append("insufficient buffer space: < ").append(16).toString());
        }
        parts[2] = 0;
        parts[1] = 0;
        parts[0] = 0;
        for(int k = 0; k < 16; k++)
        {
            int l = buf[i++];
            if(l < 43)
            {
                break;
            }
            if(l < 65)
            {
                if(l < 48)
                {
                    if(l == 43 || l == 46)
                    {
                        l = 62;
                    }
                    else
                    if(l == 47)
                    {
                        l = 63;
                    }
                    else
                    {
                        break;
                    }
                } else
                if(l <= 57)
                {
                    l -= 48;
                    l += 52;
                } else
                {
                    break;
                }
            } else
            {
                l -= 65;
                if(l > 25)
                {
                    l -= 6;
                    if(l < 26 || l > 51)
                    {
                        break;
                    }
                }
            }
            // Order matters: each word takes its new top 6 bits from the next higher word before
            // that word is itself shifted.
            parts[0] = parts[0] >>> 6 | (parts[1] & 0x3f) << 26;
            parts[1] = parts[1] >>> 6 | (parts[2] & 0x3f) << 26;
            parts[2] = l << 26 | parts[2] >>> 6;
        }

        return parts;
    }

    /**
     * Inverse of btoi3: writes the 96-bit value j (low), k, l (high) as digits, least significant
     * first, so passing back parts[0], parts[1], parts[2] reproduces the 16 digits btoi3 read. It
     * writes 16 digits, or as many as fit when fewer than 16 bytes remain after i, dropping the
     * high digits.
     */
    public static byte[] i3tob(byte buf[], int i, int j, int k, int l)
    {
        int i1 = buf.length;
        if(i1 < i + 16)
        {
            i1 -= i;
        } else
        {
            i1 = 16;
        }
        for(int j1 = 0; j1 < i1; j1++)
        {
            byte digit = (byte)(j & 0x3f);
            // Shifts the 96-bit value right by 6, moving the low 6 bits of each higher word into
            // the top of the word below.
            j = j >>> 6 | (k & 0x3f) << 26;
            k = k >>> 6 | (l & 0x3f) << 26;
            l >>>= 6;
            // Same alphabet as itob, reached by subtracting each range's size in turn.
            if(digit <= 25)
            {
                digit += 65;
            } else
            {
                digit -= 26;
                if(digit <= 25)
                {
                    digit += 97;
                } else
                {
                    digit -= 26;
                    if(digit <= 9)
                    {
                        digit += 48;
                    } else
                    {
                        digit -= 10;
                        if(digit == 0)
                        {
                            digit = 43;
                        } else
                        {
                            digit = 47;
                        }
                    }
                }
            }
            buf[i++] = digit;
        }

        return buf;
    }

    /**
     * The output length is 4 digits per started triple, (n+2)/3*4, so 5 bytes give 8. Each full
     * triple is read with its first byte in the lowest bits and written as 4 digits, most
     * significant first, so {1,0,0} becomes "AAAB". An empty array returns an empty array.
     */
    public static byte[] b64enc(byte src[])
    {
        if(src == null)
        {
            throw new IllegalArgumentException("src must not be null");
        }
        int i = src.length;
        int j = (i + 2) / 3 * 4;
        byte dest[] = new byte[j];
        int k = 0;
        int l;
        int j1;
        // Only the k+3 <= i test ends the loop; whenever it holds, the other two hold as well.
        for(l = 0; k < i && l < j && k + 3 <= i; l += 4)
        {
            int i1 = k + 1;
            j1 = (src[k] & 0xff) + ((src[i1] & 0xff) << 8) + ((src[i1 + 1] & 0xff) << 16);
            itob(dest, l, 4, j1);
            k = i1 + 1 + 1;
        }

        // One leftover byte takes 2 digits (12 bits cover 8) plus two '=' (61); two leftover bytes
        // take 3 digits (18 bits cover 16) plus one '='.
        switch(i - k)
        {
        case 1: // '\001'
            itob(dest, l, 2, src[k] & 0xff);
            if((l += 2) < j)
            {
                dest[l++] = 61;
            }
            if(l < j)
            {
                dest[l] = 61;
            }
            break;

        case 2: // '\002'
            itob(dest, l, 3, (src[k] & 0xff) + ((src[k + 1] & 0xff) << 8));
            if((l += 3) < j)
            {
                dest[l] = 61;
            }
            break;
        }
        return dest;
    }

    /**
     * Decodes text in the layout b64enc writes. The first '=' sets the input length l. If it sits
     * at a position with l%4 == 3, or at l%4 == 2 followed by a second '=', it also sets the byte
     * count; otherwise the count is (l*6+7)/8, enough bytes for all 6l bits. With no '=', l is the
     * whole length. Each 4-digit group is read most significant first and emitted low byte first.
     */
    public static byte[] b64dec(byte src[])
    {
        if(src == null)
        {
            throw new IllegalArgumentException("src must not be null");
        }
        int i = src.length;
        // set when valid '=' padding was found and the output length was taken from it
        boolean flag = false;
        int j = 0;
        int l;
        if(i != 0)
        {
            l = 0;
            do
            {
                if(l < i)
                {
                    if(src[l] != 61)
                    {
                        l++;
                        continue;
                    }
                    // Worked cases: "ABC=" has '=' at 3, giving (4*3/4)-1 = 2 bytes, and "AB=="
                    // has it at 2, giving (4*3/4)-2 = 1 byte. At positions 0 or 1 mod 4, the
                    // digits before the '=' are decoded with the unpadded size rule.
                    switch(l & 3)
                    {
                    case 0: // '\0'
                    case 1: // '\001'
                        break;

                    case 2: // '\002'
                        // The pre-decrement makes the test l+1 < length, so src[l+1] is read only
                        // when it exists; i is not used as the length after this.
                        if(l < --i && src[l + 1] == 61)
                        {
                            j = ((l + 2) * 3 >>> 2) - 2;
                            flag = true;
                        }
                        break;

                    case 3: // '\003'
                        j = ((l + 1) * 3 >>> 2) - 1;
                        flag = true;
                        break;
                    }
                    break;
                }
                // No '=' was found, so every character is a digit to decode.
                l = i;
                flag = false;
                break;
            } while(true);
            if(!flag)
            {
                // Six digits without padding give (36+7)>>>3 = 5 bytes.
                j = l * 6 + 7 >>> 3;
            }
        } else
        {
            j = 0;
            l = i;
        }
        byte dest[] = new byte[j];
        int i1 = 0;
        int j1;
        // j1 advances 3 per group: twice inside the body and once in the update.
        for(j1 = 0; i1 < l && j1 < j && i1 + 4 <= l; j1++)
        {
            int k1 = btoi(src, i1, 4);
            dest[j1++] = (byte)(k1 & 0xff);
            dest[j1++] = (byte)(k1 >> 8 & 0xff);
            dest[j1] = (byte)(k1 >> 16 & 0xff);
            i1 += 4;
        }

        // One to three trailing digits give the leftover bytes. With valid padding (flag set), the
        // last partial byte is skipped because the padded count already excludes it. Without
        // padding, 1, 2 or 3 digits give 1, 2 or 3 bytes, matching (l*6+7)>>>3.
        switch(l - i1)
        {
        case 1: // '\001'
            int l1 = btoi(src, i1, 1);
            dest[j1] = (byte)(l1 & 0xff);
            break;

        case 2: // '\002'
            int i2 = btoi(src, i1, 2);
            dest[j1++] = (byte)(i2 & 0xff);
            if(!flag)
            {
                dest[j1] = (byte)(i2 >> 8 & 0xff);
            }
            break;

        case 3: // '\003'
            int j2 = btoi(src, i1, 3);
            dest[j1++] = (byte)(j2 & 0xff);
            dest[j1++] = (byte)(j2 >> 8 & 0xff);
            if(!flag)
            {
                dest[j1] = (byte)(j2 >> 16 & 0xff);
            }
            break;
        }
        return dest;
    }

    /**
     * True for every character that decoding accepts as a digit, including '.', but not for '='
     * padding.
     */
    public static boolean chk(int i)
    {
        return i >= 65 && i <= 90 || i >= 97 && i <= 122 || i >= 48 && i <= 57 || i == 43 || i == 46 || i == 47;
    }

    /**
     * Digit character for the low 6 bits of i; 65 gives 'B'.
     */
    public static char lsd(int i)
    {
        i &= 0x3f;
        if(i < 26)
        {
            i += 65;
        } else
        if(i < 52)
        {
            i -= 26;
            i += 97;
        } else
        if(i < 62)
        {
            i -= 52;
            i += 48;
        } else
        if(i == 62)
        {
            i = 43;
        } else
        {
            i = 47;
        }
        return (char)i;
    }
}
