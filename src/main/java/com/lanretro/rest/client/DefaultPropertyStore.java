/*
 * Holds client settings in a string-keyed map seeded with defaults: 30000 ms connect and read
 * timeouts, redirects off and certificate bypass off. The setters overwrite entries, and
 * HttpConnector reads them back through getProperty each time it opens a connection.
 */
package com.lanretro.rest.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Default implementation of PropertyStore.
 * 
 */
public final class DefaultPropertyStore extends PropertyStore
{
	/**
	 * Values are boxed Integer and Boolean because HttpConnector casts them to those types.
	 */
	private Map<String, Object> values = new HashMap<String, Object>();
	
	public DefaultPropertyStore()
	{
        values.put("com.lanretro.rest.client.property.connectTimeout", 30 * 1000);
        values.put("com.lanretro.rest.client.property.readTimeout", 30 * 1000);
        values.put("com.lanretro.rest.client.property.followRedirects", false);
        values.put("com.lanretro.rest.client.property.bypass.certificate", false);
	}

	@Override
	public final Object getProperty(String name)
	{
		// Returns null for a key that was never stored.
		return values.get(name);
	}

	private void putProperty(String name, Object value)
	{
		values.put(name, value);
	}

	public final void setConnectTimeout(int value)
	{
        putProperty("com.lanretro.rest.client.property.connectTimeout", value);
	}

	public final void setReadTimeout(int value)
	{
        putProperty("com.lanretro.rest.client.property.readTimeout", value);
	}

	public final void setBypassCertificate(boolean bypass)
	{
	    putProperty("com.lanretro.rest.client.property.bypass.certificate", bypass);
	}
}
