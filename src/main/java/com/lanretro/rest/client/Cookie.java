/*
 * Parses one Set-Cookie header value into a Cookie through the static parse factory, the only way
 * to build one since the constructor is private, and renders it back as a header-style string with
 * toString. Parsing reads the name and value from the first pair, then scans the remaining
 * semicolon-separated attributes for path, domain, version and expires.
 */
package com.lanretro.rest.client;

/**
 * Simple cookie parsed from Set-Cookie headers.
 * 
 */
public final class Cookie extends CookieBase
{
	private Cookie(String name, String value, String path, String domain, String expires, int version)
	{
		super(name, value, path, domain, expires, version);
	}

	/**
	 * Static factory method, performs primitive parsing of Set-Cookie headers.
	 * 
	 */
	public static Cookie parse(String setCookie)
	{
		if (setCookie == null)
			throw new IllegalArgumentException();
		
		// The name is everything before the first '=' and is not trimmed, so "sid=abc; path=/"
		// gives "sid".
		int n = setCookie.indexOf('=');
		if (n == -1)
			throw new IllegalArgumentException();
		String name = setCookie.substring(0, n);
		
		String value;
		// The value runs up to the first ';' or to the end, so "sid=abc; path=/" gives "abc" and
		// "sid=abc" also gives "abc".
		int c = setCookie.indexOf(';');
		if (c == -1)
			value = setCookie.substring(n + 1);
		else
			value = setCookie.substring(n + 1, c);
		String path = null;
		String domain = null;
		String expires = null;
		int version = 0;
		
		// Segment 0 is the name=value pair already read, so the scan starts at 1; flags without
		// '=' such as "Secure" are skipped, and unknown attributes are ignored.
		String[] parts = setCookie.split(";");
		if (parts.length >= 2)
		{
			for (int i = 1; i < parts.length; i++)
			{
				n = parts[i].indexOf('=');
				if (n == -1)
					continue;
				
				String name_ = parts[i].substring(0, n).trim();
				if (name_.equalsIgnoreCase("path"))
				{
					// Attribute names are trimmed and matched case-insensitively, but values keep
					// everything after '=' untrimmed.
					path = parts[i].substring(n + 1);
				}
				else if (name_.equalsIgnoreCase("domain"))
				{
					domain = parts[i].substring(n + 1);
				}
				else if (name_.equalsIgnoreCase("version"))
				{
					// A non-numeric version makes parse throw NumberFormatException.
					version = Integer.parseInt(parts[i].substring(n + 1));
				}
				else if (name_.equalsIgnoreCase("expires"))
				{
					expires = parts[i].substring(n + 1);
				}
			}
		}
		
		return new Cookie(name, value, path, domain, expires, version);
	}
	
	/**
	 * Expires is parsed but never written back, and version appears only when non-zero.
	 */
	@Override
	public final String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(getName());
		sb.append("=");
		sb.append(getValue());
		if (getPath() != null)
		{
			sb.append("; path=");
			sb.append(getPath());
		}
		if (getDomain() != null)
		{
			sb.append("; domain=");
			sb.append(getDomain());
		}
		if (getVersion() != 0)
		{
			sb.append("; version=");
			sb.append(getVersion());
		}
		return sb.toString();
	}
}
