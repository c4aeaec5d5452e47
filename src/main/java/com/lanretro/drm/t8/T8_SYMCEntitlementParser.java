/*
 * Reads one element token per call in a fixed two-character form: a length digit, then an element
 * letter. Every element it yields uses the base-64 descriptor and the scrambled flag. The supplied
 * token is reset, filled and sized in place, and the result is false only when the token type is
 * an error.
 */
package com.lanretro.drm.t8;

import com.lanretro.crypto.t8.BaseDesc;
import com.lanretro.crypto.t8.T8;

public class T8_SYMCEntitlementParser extends T8_Parser {
    /**
     * Upper-case letters select constants distinct from their lower-case forms; any other
     * character yields null, which getToken reports as an invalid element.
     */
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

    @Override
    public boolean getToken(String encstr, int idx, T8.Token token) {

        // All fields are reset first so a reused token carries nothing over; with idx at or past
        // the end these defaults stand, giving an end-of-text token of size 0.
        token.setType(T8.Token.Type.EOT);
        token.setOffset(idx);
        token.setSize(0);
        token.setLength(0);
        token.setFlags(T8.EncFlags.NONE);
        token.setBase(null);
        token.setElement(null);

        int lim = encstr.length();
        int start = idx;
        int len;

        if (idx < lim) {
            char c = encstr.charAt(idx++);
            // The digit holds length minus one, so '3' gives length 4; a length above the base-64
            // maximum is rejected with the offset on the digit.
            if (c < '0' || c > '9' || (len = ((int)c) - '0' + 1) > BaseDesc._64.getMaxLen()) {
                token.setType(T8.Token.Type.ERR_ELMLEN);
                token.setOffset(idx - 1);
            } else if (idx >= lim) {
                token.setType(T8.Token.Type.ERR_INVELM);
                token.setOffset(idx);
            } else {
                T8.Element e = elementFor(encstr.charAt(idx++));
                if (e == null) {
                    token.setType(T8.Token.Type.ERR_INVELM);
                    token.setOffset(idx - 1);
                } else {
                    token.setType(T8.Token.Type.ELM);
                    token.setBase(BaseDesc._64);
                    token.setLength(len);
					token.setFlags(T8.EncFlags.SCR);
					token.setElement(e);
                }
            }
        }
        // Size counts every character read, including ones read before an error was found.
        token.setSize(idx - start);
        return ! token.getType().isError();
    }
}
