/*
 * Helpers for the collector loader: an SHA-1 hex digest of a UTF-8 string, a reaction to package
 * add or replace broadcasts, clearing cached files from the private "loader" directory, and a
 * static holder for an application context. The broadcast handler either clears the running
 * collector records when the affected package hosts the collector, or, when this app itself was
 * replaced, detaches the collector interface while keeping its enable flag. The context is shared
 * through a static field that only setAppContext writes.
 */
package com.lanretro.ncwproxy.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanretro.ncwproxy.smrs.collector.Collector;
import com.lanretro.ncwproxy.smrs.collector.CollectorSettings;
import com.lanretro.starmobile.ncw_if.CollectorInterface;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class CommonUtil {
    private static Context mContext = null;

	public CommonUtil() {
	}

	public static String getSHA(String str) throws NoSuchAlgorithmException {
		return getSHA(str, true);
	}

	/**
	 * Returns null if the string cannot be encoded, but lets NoSuchAlgorithmException from
	 * getInstance reach the caller.
	 */
	public static String getSHA(String str, boolean dime) throws NoSuchAlgorithmException {
		MessageDigest sha = MessageDigest.getInstance("SHA1");

		try {
			sha.update(str.getBytes("UTF-8"));
		} catch (Exception e) {
			Log.i("Smrs", "get exception when getSHA.");
			return null;
		}
		byte[] lhSha1 = sha.digest();
		return CommonUtil.byte2hex(lhSha1, dime);
	}

	/**
	 * Each byte becomes two uppercase hex digits, and dime adds a colon between bytes but not
	 * after the last; for example {0x0A, 0xFF} gives "a" padded to "0a", then ":", then "ff", and
	 * finally "0A:FF".
	 */
	public static String byte2hex(byte[] b, boolean dime) {
		if (b == null) { return null; }
		
		String hs = "";
		String stmp = "";

		for (int n = 0; n < b.length; n++) {
			// Masking with 0xFF turns a negative byte into 0 to 255, so toHexString never yields a
			// sign-extended eight-digit value.
			stmp = java.lang.Integer.toHexString(b[n] & 0XFF);
			if (stmp.length() == 1) {
				hs = hs + "0" + stmp;
			} else {
				hs = hs + stmp;
			}
			if (dime && n < b.length - 1) {
				hs = hs + ":";
			}
		}
		return hs.toUpperCase(Locale.US);
	}

	public static void checkReplaceApp(Context context, Intent intent) {
		if (intent!=null && intent.getAction()!=null && 
				(intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED) || intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED))) {
			// The data string has the form "package:name", and the text after the first colon is
			// taken as the package name.
			String packageName = intent.getDataString(); 
			if (packageName != null) {
				int index = packageName.indexOf(":");
				if (index >= 0) {
					packageName = packageName.substring(index + 1);
					Log.w("Smrs" , "received replaced.");
					if (CollectorSettings.isCollectorRunningOnPackage(packageName, context)) {
						Log.i("Smrs", "Current collector host app:'" + packageName + "' removed! Set running NCW to null.");
						CollectorInterface ci = Collector.getInterface();
						// Running records are cleared only when an interface is present and
						// reports itself disabled.
						if (ci != null && ci.isEnable(context) == false) {
							CollectorSettings.removeRunningSmrsd(context);
							CollectorSettings.removeRunningCollector(context);
						}
					}
					
					if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED) &&
							packageName.equals(context.getPackageName())) {
						Log.i("Smrs", "Current collector replaced.");
						// Holding the Collector class lock keeps the read of the enable flag, the
						// detach of the interface and the restore of the flag together, so other
						// code that locks the same class sees no half-done reset.
						synchronized (Collector.class) {
							boolean bEnable = Collector.isEnable(context);
						Collector.setEnable(context, false);	
						Collector.setInterface(null, context);
						Collector.setEnable(context, bEnable);
						}
						
					}	
				}
			}
		}
	}
	
	/**
	 * Deletes only plain files at the top of the directory; subdirectories and their contents
	 * stay.
	 */
	public static  void deleteLoaderDir(Context context) {
		Log.i("Smrs", "Clearing cached folder...");
		File loadFolder = new File(context.getDir("loader", Context.MODE_PRIVATE).getPath());

		File[] files = loadFolder.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					try {
						Log.i("Smrs", "deleting file:" + file.getName());
						file.delete();
					} catch (Exception e) {
						Log.i("Smrs", "Error when deleting file:" + file.getName());
						continue;
					}
				}
			}
		}
	}

	public static void setAppContext(Context context) {
		mContext = context;
	}
	
	public static Context getAppContext() {
		return mContext;
	}
}
