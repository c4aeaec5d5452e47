/*
 * Receives one HTTP response for the reputation post and keeps its status code and, for a 2xx
 * response with a body, the parsed Report. ReputationLookup reads statusCode and report after post
 * returns.
 */
package com.lanretro.starmobile.beryllium;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.starmobile.common.network.HttpConnection;
import com.lanretro.starmobile.common.network.ResponseHandler;
import com.lanretro.starmobile.common.utils.IoUtils;

import java.io.InputStream;
import java.util.Map;

final class ResponseCapture
  implements ResponseHandler
{
  int statusCode;
  Report report;
  
  ResponseCapture() {}
  
  @Override
  public final Map<String, String> getHeaders()
  {
    // No extra request headers come from this handler.
    return null;
  }
  
  @Override
  public final void onResponse(int statusCode, InputStream body)
    throws InvalidProtocolBufferException
  {
    this.statusCode = statusCode;
    if ((HttpConnection.isSuccess(statusCode)) && (body != null))
    {
      this.report = Report.parseFrom(body);
      return;
    }
    // report is reset to null on every non-success call, so a reused instance never keeps an old
    // report; the body is closed here only on this path.
    this.report = null;
    IoUtils.closeQuietly(body);
  }
}
