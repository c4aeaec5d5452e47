package com.lanretro.rest.client;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Trust all hostnames.  Used when connecting via HTTPS with certificate checks bypassed.
 *
 */
final class TrustAllHostnameVerifier implements HostnameVerifier
{

	@Override
	public final boolean verify(String hostname, SSLSession session)
	{
		return true;
	}

}
