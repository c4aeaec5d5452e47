/*
 * Builds and configures HttpURLConnection objects for POST, PUT, GET and DELETE requests against a
 * URL, then wraps each in an HttpResponse. Headers collect in a per-instance map through addHeader
 * and are applied to every later connection, so they must be added before a request method is
 * called. Timeouts, redirect handling and certificate bypass are read from the PropertyStore each
 * time a connection opens. POST and PUT write the given bytes as the body before the response
 * wrapper is built.
 */
package com.lanretro.rest.client;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Simple HTTP connector that wraps HttpURLConnection.
 *
 */
final class HttpConnector
{
	/** hostname verifier that allows any hostname */
	static final HostnameVerifier trustAllVerifier = new TrustAllHostnameVerifier();;

	private PropertyStore properties;
	/**
	 * Each header name maps to every value added for it; entries are never removed, so they apply
	 * to all requests this instance makes.
	 */
	private HashMap<String, List<String>> headers = new HashMap<String, List<String>>();
	
	public HttpConnector(PropertyStore properties)
	{
		this.properties = properties;
	}
	
	public final void addHeader(String name, String value)
	{
		// A repeated name appends its value to the existing list rather than replacing it.
		if (headers.containsKey(name))
		{
			headers.get(name).add(value);
		}
		else
		{
			List<String> values = new LinkedList<String>();
			values.add(value);
			headers.put(name, values);
		}
	}
	
	private HttpURLConnection openConnection(URL url, String method)
		throws IOException
	{
		// get connection with the default timeout value
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		
		Integer readTimeout = (Integer) properties.getProperty("com.lanretro.rest.client.property.readTimeout");
		// The protocol is lowercased first, so "HTTPS" also takes the secure path.
		boolean secure = url.getProtocol().toLowerCase().equals("https");
		boolean trustAll = Boolean.TRUE.equals(properties.getProperty("com.lanretro.rest.client.property.bypass.certificate"));
		// if secure and trust all, use custom socket factory and custom hostname verifier
		if (secure && trustAll)
		{
			// The 30000 ms fallback is used only for the socket factory; the connection's own read
			// timeout below is set only when the property is present.
			int readTimeoutValue = (readTimeout != null ? readTimeout : 30000); // 30 seconds default
			// This cast relies on secure being true, which means the URL's protocol is https.
			HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
			final SSLSocketFactory noTrustSocketFactory = com.lanretro.util.ssl.TrustAllSocketFactory.create(readTimeoutValue);
			httpsConnection.setSSLSocketFactory(noTrustSocketFactory);
			httpsConnection.setHostnameVerifier(trustAllVerifier);
		}
		
		connection.setRequestMethod(method);
		
		String.format("createHttpConnection(%s, %s)", url.toExternalForm(), method);
		Log.isLoggable("SymantecLogVerbose", Log.VERBOSE);
		
		Integer connectTimeout = (Integer) properties.getProperty("com.lanretro.rest.client.property.connectTimeout");
		if (connectTimeout != null)
			connection.setConnectTimeout(connectTimeout);
		if (readTimeout != null)
			connection.setReadTimeout(readTimeout);
	
		Boolean followRedirects = (Boolean) properties.getProperty("com.lanretro.rest.client.property.followRedirects");
		if (followRedirects != null)
			connection.setInstanceFollowRedirects(followRedirects);
		
		// The comparison is case-sensitive, so only the exact strings "POST" and "PUT" enable
		// output and turn off caching.
		if (method.equals("POST") || method.equals("PUT"))
		{
			connection.setDoOutput(true);
			connection.setUseCaches(false);
		}
		else
		{
			connection.setDoOutput(false);
		}
		
		connection.setDoInput(true);
		
		StringBuilder headerBuffer = new StringBuilder();
		for (Map.Entry<String, List<String>> e : headers.entrySet())
		{
		    final String name = e.getKey();
		    final List<String> values = e.getValue();
		    
		    // Values for one name are joined with ";", so "a" then "b" become "a;b";
		    // setRequestProperty replaces any earlier value for that name.
		    StringBuilder combinedValues = new StringBuilder();
		    boolean first = true;
		    for (String v : values) {
    		    if (!first)
    			    combinedValues.append(";");
    		    combinedValues.append(v);
    		    first = false;
		    }
		    
		    connection.setRequestProperty(name, combinedValues.toString());
		    
			headerBuffer.append(name);
			headerBuffer.append(": ");
			headerBuffer.append(combinedValues.toString());
			headerBuffer.append("\r\n");
		}
		
		Log.isLoggable("SymantecLogVerbose", Log.VERBOSE);
		
		method.equals("GET");

		return connection;
	}
	
	public final HttpResponse post(URL url, byte[] bytes)
		throws IOException
	{
		HttpURLConnection connection = openConnection(url, "POST");
		// Content-Length must be set before getOutputStream connects, because request properties
		// can't be changed after connecting; a null array fails here with NullPointerException.
		connection.setRequestProperty("Content-Length", Integer.toString(bytes.length));
		
		DataOutputStream out = new DataOutputStream(connection.getOutputStream());
		out.write(bytes);
		out.flush();
		out.close();
		
		return new HttpResponse(connection);
	}
	
	public final HttpResponse put(URL url, byte[] bytes)
		throws IOException
	{
		HttpURLConnection connection = openConnection(url, "PUT");
		connection.setRequestProperty("Content-Length", Integer.toString(bytes.length));
		
		DataOutputStream out = new DataOutputStream(connection.getOutputStream());
		out.write(bytes);
		out.flush();
		out.close();
		
		return new HttpResponse(connection);
	}
	
	public final HttpResponse get(URL url)
		throws IOException
	{
		// GET and DELETE send no body, so the configured connection goes straight to HttpResponse.
		HttpURLConnection connection = openConnection(url, "GET");
		return new HttpResponse(connection);
	}
	
	public final HttpResponse delete(URL url)
		throws IOException
	{
		HttpURLConnection connection = openConnection(url, "DELETE");
		return new HttpResponse(connection);
	}

}
