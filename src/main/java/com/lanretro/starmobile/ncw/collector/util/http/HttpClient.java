package com.lanretro.starmobile.ncw.collector.util.http;

import com.lanretro.starmobile.common.network.HttpConnection;
import com.lanretro.starmobile.common.network.ResponseHandler;
import com.lanretro.starmobile.ncw.collector.handler.apksubmit.ApkSubmitRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * The collector's HTTP connection to one URL: uploads (POSTs) files with their headers, and GETs
 * with the parameters sent as request headers, handing the status and body to the handler. The
 * response headers a sample request asks for are filled into its map.
 */
public final class HttpClient extends HttpConnection {
  private final String target;

  private HttpClient(String url) throws MalformedURLException {
    super(url);
    target = url;
  }

  public static HttpClient forUrl(String url) throws MalformedURLException {
    return new HttpClient(url);
  }

  public static boolean isSuccessCode(int statusCode) {
    return isSuccess(statusCode);
  }

  public void post(File file, Map<String, String> headers, ResponseHandler handler)
      throws IOException {
    upload(file, headers, handler);
  }

  public void get(Map<String, String> params, ResponseHandler handler) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
    try {
      connection.setConnectTimeout(getConnectTimeout());
      connection.setReadTimeout(getReadTimeout());
      connection.setRequestMethod("GET");
      if (params != null) {
        for (Map.Entry<String, String> param : params.entrySet()) {
          connection.setRequestProperty(param.getKey(), param.getValue());
        }
      }
      int status = connection.getResponseCode();
      if (handler instanceof ApkSubmitRequest) {
        Map<String, String> wanted = ((ApkSubmitRequest) handler).getResponseHeaders();
        for (String key : wanted.keySet()) {
          wanted.put(key, connection.getHeaderField(key));
        }
      }
      InputStream response =
          isSuccess(status) ? connection.getInputStream() : connection.getErrorStream();
      try {
        if (handler != null) {
          handler.onResponse(status, response);
        }
      } finally {
        if (response != null) {
          response.close();
        }
      }
    } finally {
      connection.disconnect();
    }
  }
}
