package com.lanretro.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.lanretro.common.AccessibilityNodeHelper;
import com.lanretro.symlog.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Country {

	public static class Result {
		public enum Type {
			TELEPHONY_SIM,
			LOCATION,
			LOCALE
		}
		
		Type type;
		String isoName;
		
		public String getIsoName() {
			return isoName;
		}
	}
	
	/**
	 * Holds whichever code format the winning source produced. It is null until a detection
	 * succeeds.
	 */
	private static String cachedIsoCountry = null;
	
	/**
	 * Sources are tried in a fixed order: SIM, then last known location, then device locale. Each
	 * is used only when the previous one returned null. When all three fail, the cached value is
	 * left unchanged.
	 */
	public static void detectCountry(Context context) {
		Result result = null;

		result = detectFromTelephony(context);
		if (null == result) {
			result = detectFromLocation(context);
			if (null == result) {
				result = detectFromLocale(context);
			}
		}

		if (null != result) {
			Logger.d("Country", "isoName=" + result.isoName + " type=" + result.type);
			cachedIsoCountry = result.isoName;
		} else {
			Logger.d("Country", "result is null");
		}
	}
	
	public static Result detectFromTelephony(Context context) {
		Result result = null;
		// Get the telephony manager
		final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (null == telephonyManager) {
			Logger.e("Country", "telephonyManager is null");
		} else {
			try {
				final String simCountryIso = telephonyManager.getSimCountryIso();			
				Logger.d("Country", "SimCountryIso=" + simCountryIso);
				// An empty SIM country, for example with no SIM inserted, is treated as unknown so
				// that the location path is tried.
				if (false == TextUtils.isEmpty(simCountryIso)) {
					result = new Result();
					result.isoName = simCountryIso;
					result.type = Result.Type.TELEPHONY_SIM;			
				}
			} catch(Exception e) {
				Logger.e("Country", "Exception getSimCountryIso: " + e.toString());
			}
		}
		return result;
	}
	
	public static Result detectFromLocation(Context context) {
		Result result = null;

		// Try with location services
		final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (null == locationManager) {
			Logger.e("Country", "locationManager is null");
		} else {
			final List<String> providers = locationManager.getAllProviders();
			if (null == providers) {
				Logger.e("Country", "providers is null");
			} else {
				Logger.d("Country", "providers count=" + providers.size());
				// Get latest from each provider
				Location latestLastLocation = null;
				for (String provider : providers) {
					Logger.d("Country", "provider=" + provider);
					try {
						final Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
						if (null == lastKnownLocation) {
							Logger.d("Country", "last location null from " + provider);
						} else {
							Logger.d("Country", "Latitude=" + lastKnownLocation.getLatitude() + " Longitude=" + lastKnownLocation.getLongitude() 
									+ " Time=" + DateUtils.formatDateTime(context, lastKnownLocation.getTime(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE));
							if (null == latestLastLocation) {
								latestLastLocation = lastKnownLocation;
							} else if (lastKnownLocation.getTime() > latestLastLocation.getTime()) {
								latestLastLocation = lastKnownLocation;
							} else if (lastKnownLocation.getTime() == latestLastLocation.getTime()) {
								// If provider equals to gps, consider it more reliable
								if (true == provider.equals(LocationManager.GPS_PROVIDER)) {
									latestLastLocation = lastKnownLocation;
								}
							}
						}
					} catch(Exception e) {
						Logger.e("Country", "Exception getFromLocation: " + e.toString());
						// An exception from one provider skips only that provider, so a fix
						// already given by another provider is kept.
						continue;
					}
				}
				// Find country code using location latest found
				if (null != latestLastLocation) {
					Logger.d("Country", "latestLastLocation provider=" + latestLastLocation.getProvider());
					// Try geocoder				
					String addressCountryCode = getCountryCodeFromGeocoder(context, latestLastLocation);
					Logger.d("Country", "addressCountryCode1=" + addressCountryCode);
					// Else, try web
					if (true == TextUtils.isEmpty(addressCountryCode)) {
						addressCountryCode = getCountryCodeFromWeb(context, latestLastLocation);
						Logger.d("Country", "addressCountryCode2=" + addressCountryCode);
					}
					if (false == TextUtils.isEmpty(addressCountryCode)) {
						result = new Result();
						result.isoName = addressCountryCode;
						result.type = Result.Type.LOCATION;
					}
				}
			}
		}
		return result;
	}
	
	public static Result detectFromLocale(Context context) {
		Result result = null;
		try { 
			final Locale currentLocale = context.getResources().getConfiguration().locale;
			// This yields a two-letter code, the same length as the SIM and location paths.
			final String localeISO3Country = currentLocale.getCountry();
			Logger.d("Country", "localeISO3Country=" + localeISO3Country);
			if (false == TextUtils.isEmpty(localeISO3Country)) {
				result = new Result();
				result.isoName = localeISO3Country;
				result.type = Result.Type.LOCALE;			
			}
		} catch (MissingResourceException e) {
			Logger.e("Country", "Three-letter country abbreviation not available for the provided locale.");			
		}
		return result;
	}
	
	public static String getCountryCodeFromGeocoder(Context context, Location location) {
		String addressCountryCode = null;
		final Geocoder geocoder = new Geocoder(context);
		try {
			final List<Address> addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			// An empty list makes get(0) throw, and the catch below turns that into a null result,
			// the same as a geocoder failure.
			final Address address = addressList.get(0);
			addressCountryCode = address.getCountryCode();
			Logger.d("Country", "addressCountryCode=" + addressCountryCode);
		} catch(Exception e) {
			Logger.e("Country", "Exception getFromLocation: " + e.toString());
		}
		return addressCountryCode;
	}
	
	public static String getCountryCodeFromWeb(Context context, Location location) {
		// The geocoder is asked again here, so a caller that already tried it (as
		// detectFromLocation does) makes a second geocoder call before any network request.
		String addressCountryCode = getCountryCodeFromGeocoder(context, location);
		if (null == addressCountryCode) {			
			// Coordinates are put into the query as Java double text, for example 51.5,-0.12. The
			// request goes out only when the geocoder gave null. An empty string from it skips the
			// web lookup and is returned as is.
			final String url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" 
					+ location.getLatitude() + "," + location.getLongitude() + "&sensor=true";
			Logger.d("Country", "url=" + url);		
			HttpURLConnection http = null;
			try {		
				final URL urlObj = new URL(url);
				// Create http connection
				http = (HttpURLConnection) urlObj.openConnection();
				// Both timeouts are 30 seconds, so a slow server can block the calling thread for
				// about a minute. The method should not run on the main thread.
				http.setConnectTimeout(30 * 1000);
				http.setReadTimeout(30 * 1000);						
				// Get response
				InputStream responseStream = null;
				String jsonString = null;
				try {
					final int responseCode = http.getResponseCode();
					// Handle valid responses
					if (responseCode == HttpURLConnection.HTTP_OK) {
						responseStream = http.getInputStream();
						jsonString = AccessibilityNodeHelper.readStream(responseStream);						
					} else {
						Logger.e("Country", "http response status invalid " + http.getResponseMessage());
						jsonString = null;
					}
				} finally {
					// Release connection
					if (null != responseStream) {
						responseStream.close();
						responseStream = null;
					}
				}
				// Process final response
				if (null != jsonString) {
					try {
						// Process json response
			            final JSONObject json = new JSONObject(jsonString);
			            final JSONArray results = json.getJSONArray("results");
						Logger.d("Country", "json results=" + results.length());
			            // Get all addresses
			            for (int i = 0; i < results.length(); i++) {
			            	final JSONObject result = results.getJSONObject(i);
			            	final JSONArray addressComponents = result.getJSONArray("address_components");
							Logger.d("Country", "json address_components=" + addressComponents.length());
			            	for (int j = 0; j < addressComponents.length(); j++) {
			            		final Iterator<?> addressComponentsIter = addressComponents.getJSONObject(j).keys();
			            		// These are reset for each address component, so a short_name from
			            		// one component is never paired with the types of another.
			            		boolean isCountry = false;
			            		String countryCode = null;
							  	while(addressComponentsIter.hasNext()) {
							  		final String key = (String)addressComponentsIter.next();
							  		if (true == key.equalsIgnoreCase("short_name")) {
							  			countryCode = addressComponents.getJSONObject(j).getString(key);
							  		} else if (true == key.equalsIgnoreCase("types")) {
							  			final JSONArray types = addressComponents.getJSONObject(j).getJSONArray(key);
							  			for (int k = 0; k < types.length(); k++) {
							  				if (true == types.getString(k).equalsIgnoreCase("country")) {
							  					isCountry = true;
							  					break;
							  				}
							  			}
							  		}
							  	}
							  	// Use iso name of the first country component
							  	if (true == isCountry) {
							  		// Returns on the first component whose types include
							  		// "country", scanning results in order, so later results are
							  		// never read. countryCode is whatever "short_name" held in
							  		// that same component, and is null if the component had no
							  		// such key.
							  		return countryCode;
							  	}
			            	}
			            }
					} catch(Exception e) {
						Logger.e("Country", "Exception json: " + e.toString());
					}
				}					
			} catch(MalformedURLException e) {
				Logger.e("Country", "Invalid URL: " + e.toString());				
			} catch (IOException e) {            
	            Logger.e("Country", "IOException httpClient: " + e.toString());
	        } finally {
	        	if (null != http) {
	        		http.disconnect();
	        	}
	        }
		}
		return addressCountryCode;

	}
	
	/**
	 * The cache is filled once and never cleared, so a country detected early stays for the life
	 * of the process. While detection keeps failing, every call runs the full detection again,
	 * including possible network requests.
	 */
	public static String getCountry(Context context) {
		if (null == cachedIsoCountry) {
			detectCountry(context);
		}
		return cachedIsoCountry;
	}
}
