/*
 * Wraps one HttpURLConnection so callers can read the status, headers and body, and each getter
 * passes any IOException from the connection through. disconnect releases the connection and
 * clears the field, so any getter called afterwards throws NullPointerException.
 */
package com.lanretro.rest.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * Simple wrapper of HttpURLConnection providing access to the response status, headers, and body input stream.
 * 
 */
public final class HttpResponse
{
	HttpURLConnection connection;

	public HttpResponse(HttpURLConnection connection)
	{
		this.connection = connection;
	}

	public final int getStatusCode()
		throws IOException
	{
		return connection.getResponseCode();
	}

	public final String getStatusMessage()
		throws IOException
	{
		return connection.getResponseMessage();
	}

	public final Map<String, List<String>> getHeaderFields()
	{
		return connection.getHeaderFields();
	}

	public final String getHeader(String key)
	{
		return connection.getHeaderField(key);
	}
	
	/**
	 * For error statuses such as 404, HttpURLConnection throws IOException here instead of
	 * returning a stream.
	 */
	public final InputStream getInputStream()
		throws IOException
	{
		return connection.getInputStream();
	}

	public final void disconnect()
	{
		// The null check makes repeated disconnect calls harmless.
		if (connection != null)
		{
			connection.disconnect();
			connection = null;
		}
	}

}
