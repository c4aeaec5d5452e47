package com.lanretro.rest.client;

import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A WebResource provides an interface to a Web resource, which can be thought of
 * as a particular Web address with a URI and an identifiable set of operations
 * that can be performed on it. You use a WebResource object to get data and/or 
 * set the state of the Web resource or the data you manage.
 * 
 */
public final class WebResource
{
	private HttpConnector connector;
	private URL url;

	public WebResource(String url, PropertyStore properties)
	{
		this.connector = new HttpConnector(properties);
		try
		{
			this.url = new URL(url);
		}
		catch (MalformedURLException e)
		{
			Log.e("idscapi", "WebResource: invalid url " + url);
			throw new IllegalArgumentException("WebResource: invalid url " + url, e);
		}
	}

	public final WebResource addHeader(String name, String value)
	{
		this.connector.addHeader(name, value);
		return this;
	}
	
	public final HttpResponse post(byte[] entity)
		throws IOException
	{
		return this.connector.post(url, entity);
	}
	
	public final HttpResponse put(byte[] entity)
		throws IOException
	{
		return this.connector.put(url, entity);
	}
	
	public final HttpResponse get()
		throws IOException
	{
		return this.connector.get(url);
	}
	
	public final HttpResponse delete()
		throws IOException
	{
		return this.connector.delete(url);
	}

}
