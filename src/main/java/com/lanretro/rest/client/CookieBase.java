package com.lanretro.rest.client;

/**
 * The fields of a cookie (name, value, path, domain, expiry text and version), set once.
 */
public abstract class CookieBase
{
	private final String name;
	private final String value;
	private final String path;
	private final String domain;
	private final String expires;
	private final int version;

	protected CookieBase(String name, String value, String path, String domain, String expires, int version)
	{
		this.name = name;
		this.value = value;
		this.path = path;
		this.domain = domain;
		this.expires = expires;
		this.version = version;
	}

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}

	public String getPath()
	{
		return path;
	}

	public String getDomain()
	{
		return domain;
	}

	public String getExpires()
	{
		return expires;
	}

	public int getVersion()
	{
		return version;
	}
}
