/*
 * Splits an encoding string into tokens one call at a time, starting at idx. A token is an element
 * spec (base marker, length digit, optional flag characters, element letter), a fixed-length MFP
 * spec from the '!' branch, or a literal run. Each call resets the supplied token, fills it while
 * parsing, stores the characters consumed as size, and returns false only for error types.
 */
package com.lanretro.drm.t8;

import com.lanretro.crypto.t8.BaseDesc;
import com.lanretro.crypto.t8.T8;

public class T8_StandardParser extends T8_Parser {
    /**
     * Seven marker characters, given by code, each select a base; null means not a marker, which
     * also ends a literal run.
     */
    private BaseDesc baseFor(char b) {
        switch (b) {
            case 35:    return BaseDesc._10;
            case 36:    return BaseDesc._34;
            case 37:    return BaseDesc._16;
            case 38:    return BaseDesc._24;
            case 64:    return BaseDesc._26;
            case 94:    return BaseDesc._36;
            case 126:   return BaseDesc._64;
            default:    return null;
        }
    }

    private T8.Element elementFor(char e) {
        switch (e) {
            case 'a':   return T8.Element.a;
            case 'b':   return T8.Element.b;
            case 'B':   return T8.Element.blk;
            case 'c':   return T8.Element.c;
            case 'C':   return T8.Element.chk;
            case 'd':   return T8.Element.d;
            case 'e':   return T8.Element.e;
            case 'f':   return T8.Element.f;
            case 'g':   return T8.Element.g;
            case 'h':   return T8.Element.h;
            case 'i':   return T8.Element.i;
            case 'I':   return T8.Element.uid;
            case 'j':   return T8.Element.j;
            case 'k':   return T8.Element.k;
            case 'l':   return T8.Element.l;
            case 'm':   return T8.Element.m;
            case 'n':   return T8.Element.n;
            case 'o':   return T8.Element.o;
            case 'p':   return T8.Element.p;
            case 'P':   return T8.Element.pid;
            case 'q':   return T8.Element.q;
            case 'r':   return T8.Element.r;
            case 's':   return T8.Element.s;
            case 'S':   return T8.Element.sid;
            case 't':   return T8.Element.t;
            case 'u':   return T8.Element.u;
            case 'v':   return T8.Element.v;
            case 'V':   return T8.Element.vid;
            case 'w':   return T8.Element.w;
            case 'x':   return T8.Element.x;
            case 'y':   return T8.Element.y;
            case 'z':   return T8.Element.z;
            default:    return null;
        }
    }

    /**
     * NONE doubles as the "not a flag" answer that ends the flag loop in getToken.
     */
    private T8.EncFlags flagsFor(char f) {
        switch (f) {
            case 45:    return T8.EncFlags.SCR;
            case 46:    return T8.EncFlags.CHK;
            case 47:    return T8.EncFlags.CHK_SCR;
            case 42:    return T8.EncFlags.CHK_SCR_FBS;
            case 43:    return T8.EncFlags.SCR_FBS;
            default:    return T8.EncFlags.NONE;
        }
    }

    @Override
    public boolean getToken(String encstr, int idx, T8.Token token) {
        token.setType(T8.Token.Type.EOT);
        token.setOffset(idx);
        token.setSize(0);
        token.setLength(0);
        T8.EncFlags flags = T8.EncFlags.NONE;
        token.setFlags(flags);
        token.setBase(null);
        token.setElement(null);

        int lim = encstr.length();
        int start = idx;
        int len;

        if (idx < lim) {
            char c = encstr.charAt(idx++);
            BaseDesc b = baseFor(c);
            if (null != b) {
                // A base marker at the very end lacks its length digit, reported at the end
                // position.
                if (idx >= lim) {
                    token.setType(T8.Token.Type.ERR_ELMLEN);
                    token.setOffset(idx);
                } else {
                    c = encstr.charAt(idx++);
                    // The digit is length minus one and must fit the chosen base, e.g. digit 7
                    // gives length 8, accepted only if b allows 8.
                    if (c < '0' || c > '9' || (len = ((int)c) - '0' + 1) > b.getMaxLen()) {
                        token.setType(T8.Token.Type.ERR_ELMLEN);
                        token.setOffset(idx - 1);
                    } else {
                        T8.EncFlags f;
                        // Flags are combined until a non-flag character, which is already consumed
                        // and becomes the element letter. If the string ends first, c holds the
                        // digit or last flag, neither an element letter, so the token is invalid.
                        while (idx < lim && T8.EncFlags.NONE != (f = flagsFor(c = encstr.charAt(idx++)))) {
					        flags = flags.add(f);
        				}
						T8.Element e = elementFor(c);
						if (e == null) {
							token.setType(T8.Token.Type.ERR_INVELM);
							// The offset is always two past the start, at the first character
							// after the digit, even when flags preceded the bad letter.
							token.setOffset(start + 2);
						} else {
							token.setType(T8.Token.Type.ELM);
							token.setBase(b);
							token.setLength(len);
							token.setFlags(flags);
							token.setElement(e);
                        }
                    }
                }
            } else if (c == 33) {
                // '!' followed by 'f' or a flag, then 'p', marks the MFP token
                if (idx < lim) {
                    char i = encstr.charAt(idx++);
                    // A flag character here also sets the token flags, while the 'f' case leaves
                    // them NONE; either way a third character must follow. MFP errors keep the
                    // offset at the token start.
                    if ((i != 102 && (flags = flagsFor(i)) == T8.EncFlags.NONE)
                     || idx >= lim) {
                        token.setType(T8.Token.Type.ERR_INVELM);
                    } else if ((c = encstr.charAt(idx++)) != 112) {
                        token.setType(T8.Token.Type.ERR_INVELM);
                    } else {
						token.setType(T8.Token.Type.MFP);
						token.setBase(BaseDesc._36);
						// MFP tokens have no element and take their length from T8.MFP_LEN.
						token.setLength(T8.MFP_LEN);
                        token.setFlags(flags);
                    }
                } else {
                    token.setType(T8.Token.Type.ERR_INVELM);
                }
            } else {
                // literal text runs up to the next base spec or '!'
                len = 1;
                // A literal has at least the character already read and stops before the boundary
                // character without consuming it.
                while (idx < lim) {
                    c = encstr.charAt(idx);
                    if (baseFor(c) != null || c == 33) {
                        break;
                    }
                    ++idx;
                    ++len;
                }
                token.setType(T8.Token.Type.LIT);
                token.setLength(len);
            }
        }
        // For example, five literal characters before a base marker give size 5 and length 5.
        token.setSize(idx - start);
        return ! token.getType().isError();
	}
}
