/*
 * getToken throws UnsupportedOperationException unless a subclass overrides it; the class holds no
 * state.
 */
package com.lanretro.crypto.t8;

public abstract class T8_Parser
{
    public boolean getToken(String s, int i, T8.Token token)
    {
        throw new UnsupportedOperationException("abstract method getToken invoked");
    }

    public T8_Parser()
    {
    }
}
