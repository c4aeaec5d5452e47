package com.lanretro.util.image;

/**
 * Told when an image load for a URI ends.
 */
public interface ImageLoadListener {

	void onLoadFailed(String uri);

	void onLoadSucceeded(String uri);
}
