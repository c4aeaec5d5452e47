package com.lanretro.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * LRU cache of bitmaps; evicted mutable bitmaps are kept softly for reuse as BitmapFactory inBitmap.
 */
final class BitmapCache extends LruCache<String, Bitmap> {
	private final LinkedList<SoftReference<Bitmap>> reusable = new LinkedList<>();

	BitmapCache(int maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getAllocationByteCount();
	}

	@Override
	protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
		if (oldValue.isMutable()) {
			synchronized (reusable) {
				reusable.add(new SoftReference<>(oldValue));
			}
		}
	}

	/**
	 * Takes out of the pool the first bitmap large enough for the decode described by options.
	 */
	Bitmap findReusableBitmap(BitmapFactory.Options options) {
		synchronized (reusable) {
			for (Iterator<SoftReference<Bitmap>> it = reusable.iterator(); it.hasNext(); ) {
				final Bitmap candidate = it.next().get();
				if (candidate == null || !candidate.isMutable() || candidate.isRecycled()) {
					it.remove();
				} else if (canUseForInBitmap(candidate, options)) {
					it.remove();
					return candidate;
				}
			}
		}
		return null;
	}

	private static boolean canUseForInBitmap(Bitmap candidate, BitmapFactory.Options options) {
		final int sample = Math.max(1, options.inSampleSize);
		final int width = options.outWidth / sample;
		final int height = options.outHeight / sample;
		final Bitmap.Config config = candidate.getConfig();
		final int bytesPerPixel = config == Bitmap.Config.ARGB_8888 ? 4
				: config == Bitmap.Config.ALPHA_8 ? 1 : 2;
		return width * height * bytesPerPixel <= candidate.getAllocationByteCount();
	}
}
