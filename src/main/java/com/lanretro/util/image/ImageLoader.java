package com.lanretro.util.image;

import android.content.Context;

/**
 * Image loader whose requests can be paused and whose memory cache can be cleared.
 */
public class ImageLoader extends BaseImageLoader {

	public ImageLoader(Context context, ImageLoadListener listener) {
		super(context, listener);
	}

	public void setPaused(boolean paused) {
		if (paused) {
			getPicasso(context).pauseTag(requestTag);
		} else {
			getPicasso(context).resumeTag(requestTag);
		}
	}

	/** Drops all cached images, so the next load fetches them again. */
	public void clearCache() {
		getMemoryCache(context).clear();
	}

	/** Drops the cached images; Picasso's disk cache is written as it loads, so nothing is left to write. */
	public void flushCache() {
		getMemoryCache(context).clear();
	}
}
