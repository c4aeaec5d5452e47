package com.lanretro.rest.client;

/**
 * The PropertyStore provides a set of properties that can be used by WebResource to modify its behavior.
 * 
 */
public abstract class PropertyStore
{
    public abstract Object getProperty(String name);
}
