/*
 * Supplies the HTTP connection used for reputation queries: one shared instance per URL, fixed
 * timeouts and keep-alive default headers. connectionFor is the only way to get an instance,
 * because the constructor is private.
 */
package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.network.HttpConnection;
import com.lanretro.starmobile.common.network.UrlConnectionWrapper;

import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ReputationConnection
  extends HttpConnection
{
  /**
   * The static block fills this map once at class load; callers see it only through an
   * unmodifiable view.
   */
  private static final Map<String, String> HEADERS = new HashMap<>();
  private static UrlConnectionWrapper sharedConnection;
  
  private ReputationConnection(String url)
    throws MalformedURLException
  {
    super(url);
  }
  
  public static synchronized UrlConnectionWrapper connectionFor(String url)
    throws MalformedURLException
  {
    // reuse the connection while the URL stays the same
    if ((sharedConnection == null) || (!sharedConnection.getUrl().equals(url)))
    {
      StarMobileLog.debug("Create new URL.");
      sharedConnection = new ReputationConnection(url);
    }
    return sharedConnection;
  }
  
  @Override
  public final int getConnectTimeout()
  {
    // Connect and read timeouts both use the same value, 5000.
    return 5000;
  }
  
  @Override
  public final int getReadTimeout()
  {
    return 5000;
  }
  
  @Override
  public final Map<String, String> getDefaultHeaders()
  {
    // The view stops callers from changing the shared map, which every instance returns.
    return Collections.unmodifiableMap(HEADERS);
  }
  
  static
  {
    HEADERS.put("X-Symantec-KeepAlive", "true");
    HEADERS.put("connection", "keep-alive");
    HEADERS.put("keep-alive", "300");
  }
}
