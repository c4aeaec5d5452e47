/*
 * Background task that pulls a product serial out of a nested product-instance payload and fetches
 * a license response for it. doInBackground extracts the serial and chooses between the client's
 * current response and a fetch for that serial; onPostExecute wraps the result, saves a key on
 * success and reports it to the callback on the main thread.
 */
package com.lanretro.feature.psl;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonSyntaxException;
import com.lanretro.drm.malt.protocol.Response;
import com.lanretro.symlog.SymLogger;
import com.lanretro.util.JsonPathReader;

import java.io.UnsupportedEncodingException;
import java.util.Map;

final class ProductSerialFetchTask extends AsyncTask<Void, Void, Response>
{
   private final Map<String, String> params;
   private final CompletionListener callback;
   private final ResponseSource productClient;

   ProductSerialFetchTask( ResponseSource productClient, @Nullable Map<String, String> params,
      @NonNull CompletionListener callback )
   {
      this.productClient = productClient;
      this.callback = callback;
      this.params = params;
   }

   @Nullable
   private String extractProductSerial()
   {
      if ( params == null )
      {
         return null;
      }

      String productInstance = params.get( "productInstance" );
      if ( productInstance == null )
      {
         return null;
      }

      try
      {
         JsonPathReader reader = new JsonPathReader( productInstance );
         String base64EncodedPayload = reader.query( "$.payload" );

         if ( base64EncodedPayload != null )
         {
            String decodedPayload = new String( Base64.decode( base64EncodedPayload, Base64.NO_PADDING | Base64.NO_WRAP ),
               "UTF-8" );
            if ( !TextUtils.isEmpty( decodedPayload ) )
            {
               reader = new JsonPathReader( decodedPayload );
               return reader.query( "$.data.Services.OLP.productSerialNumber" );
            }
         }
      }
      catch ( UnsupportedEncodingException | JsonSyntaxException e )
      {
         SymLogger.warn( ActionHub.TAG, "Failed to parse product instance", e );
      }

      return null;
   }

   @Override
   protected Response doInBackground( Void... param )
   {
      String productSerial = extractProductSerial();
      if ( TextUtils.isEmpty( productSerial ) )
      {
         SymLogger.warn( ActionHub.TAG, "No PSN found." );
         // A null response still reaches onPostExecute, which wraps it for the callback.
         return null;
      }

      String tag = ActionHub.TAG;
      // If the serial matches the installed license's serial, the client's existing fetch is used;
      // otherwise it asks for the latest response for that serial.
      if ( TextUtils.equals( ServiceLocator.getInstance().getLicenseInfo().getProductSerial(), productSerial ) )
      {
         return productClient.fetchResponse();
      }

      return productClient.fetchLatestResponseFor( productSerial );
   }

   @Override
   protected void onPostExecute( Response response )
   {
      ServerResponse value = new ServerResponse( response );

      if ( value.isSuccess() )
      {
         ServiceLocator.getInstance().createSilentUpgrade().savePmvKey();
      }

      callback.onCompleted( value );
   }
}
