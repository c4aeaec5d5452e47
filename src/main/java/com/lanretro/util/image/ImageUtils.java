package com.lanretro.util.image;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.MediaStore;

import com.lanretro.symlog.SymLogger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@Deprecated
final class ImageUtils {

	/**
	 * Returns a power-of-any-integer sample size, at least 1, for decoding an image so it roughly
	 * fits reqWidth x reqHeight. Example: 4000x3000 to 1000x750 gives ratios 4 and 4, so 4.
	 */
	static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight, int orientation) {
		// Raw height and width of image
		final int height;
		final int width;
		// Any orientation other than 0 or 180 is treated as rotated, so the raw width and height
		// are swapped before comparing to the requested size.
		if (orientation == 0 || orientation == 180) {
			height = options.outHeight;
			width = options.outWidth;
		} else {
			height = options.outWidth; // reverse the
			width = options.outHeight; // dimensions
		}

		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			// reqWidth and reqHeight must be non-zero, or the ratio becomes infinite.
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// Choose the smallest ratio as inSampleSize value, this will
			// guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.

			inSampleSize = widthRatio < heightRatio ? widthRatio : heightRatio;

			// This offers some additional logic in case the image has a strange
			// aspect ratio. For example, a panorama may have a much larger
			// width than height. In these cases the total pixels might still
			// end up being too large to fit into memory. So we should be more aggressive with sample down the
			// image (=larger inSampleSize)

			final float totalPixels = width * height;

			// Anything more than 2x the requested pixels we'll sample down further
			final float totalReqPixelsCap = reqWidth * reqHeight * 2;

			// Example: 8000x1000 to 1000x1000 gives a start value of 1 (the smaller ratio), then
			// grows to 3, since 8,000,000 / 9 is under the cap of 2,000,000.
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}

		return inSampleSize;
	}

	/**
	 * inMutable is set before any reuse because BitmapFactory only decodes into an inBitmap that
	 * is mutable.
	 */
	static void configureReusableBitmap(BitmapFactory.Options options, BitmapCache bitmapCache) {
		options.inMutable = true;
		// Try and find a matching bitmap in the pool
		if (bitmapCache != null) {
			final Bitmap bitmap = bitmapCache.findReusableBitmap(options);
			if (bitmap != null) {
				options.inBitmap = bitmap;
			}
		}
	}

	/**
	 * Reads the image orientation from the media store, or from the EXIF data of a file.
	 */
	static int readOrientation(Context context, Uri uri) {
		// Stays 0 for an unknown scheme, a denied provider, a failed query or an empty cursor.
		int orientation = 0;
		String scheme = uri.getScheme();
		// A null scheme is handled like a file path.
		if (scheme != null && !ContentResolver.SCHEME_FILE.equals(scheme)) {
			if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
				ContentProviderClient contentImages;

				try {
					contentImages = context.getContentResolver().acquireContentProviderClient(uri);
				} catch (SecurityException e) {
					// Providers that refuse access are treated as having no rotation.
					return 0;
				}
				if (contentImages != null) {
					Cursor cur = null;
					try {
						cur = contentImages.query(uri, new String[] { MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.DATA }, null, null, null);
					} catch (RemoteException e) {
						SymLogger.error("Utils", "RemoteException occurred :" + e.getMessage());
					}
					if (cur == null) {
						contentImages.release();
						return 0;
					}
					int columnIndex = cur.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
					int columnIndex1 = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

					try {

						if (cur.getCount() > 0) {
							cur.moveToFirst();
							if (columnIndex >= 0) {
								orientation = cur.getInt(columnIndex);
							}
							if (columnIndex1 >= 0) {
								// The media store value and the EXIF rotation are OR-ed, not
								// added, so this is exact only when one of them is 0.
								orientation |= getExifOrientation(cur.getString(columnIndex1));
							}
						}
					} finally {
						cur.close();
						contentImages.release();
					}

				}
			}
		} else {
			orientation = getExifOrientation(uri.getPath());
		}
		return orientation;
	}

	/**
	 * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees; flipped, missing or unreadable
	 * values give 0.
	 */
	private static int getExifOrientation(String path) {
		if (path == null) {
			return 0;
		}
		ExifInterface exif;
		try {
			exif = new ExifInterface(path);
		} catch (IOException e) {
			return 0;
		}
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
		int rotation = 0;
		if (orientation != -1) {
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation = 270;
					break;
			}
		}
		return rotation;
	}

	static File getCacheFile(Context context, String fileName) {
		final String cachePath = context.getCacheDir().getPath();
		// fileName is appended as given, so separators inside it create subpaths of the cache
		// directory.
		return new File(cachePath + File.separator + fileName);
	}

	/**
	 * Produces a 32-character lowercase hex key; uri must not be null.
	 */
	static String md5Hex(final String uri) {
		final String cacheKey;
		try {
			final MessageDigest mDigest = MessageDigest.getInstance("MD5");
			mDigest.update(uri.getBytes(Charset.defaultCharset()));
			final byte[] digest = mDigest.digest();
			final StringBuilder cacheKeyBuilder = new StringBuilder();
			for (byte aDigest : digest) {
				// Masking with 0xFF stops negative bytes from sign-extending into eight hex
				// digits.
				final String hexString = Integer.toHexString(aDigest & 0xFF);
				// Single-digit bytes are zero-padded so each byte always yields two characters.
				if (hexString.length() == 1) {
					cacheKeyBuilder.append('0');
				}
				cacheKeyBuilder.append(hexString);
			}
			cacheKey = cacheKeyBuilder.toString();
		} catch (NoSuchAlgorithmException e) {
			// failed to generate key, use default
			return String.valueOf(uri.hashCode());
		}
		return cacheKey;
	}
}
