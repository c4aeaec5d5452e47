package com.lanretro.util.image;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Limits a loaded image to a ratio of the screen size (the whole screen by default).
 */
public class ImageSizePolicy {

	private final Context context;
	private float screenRatio = 1f;

	public ImageSizePolicy(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setScreenRatio(float screenRatio) {
		this.screenRatio = screenRatio;
	}

	int getMaxWidth() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return Math.max(1, Math.round(metrics.widthPixels * screenRatio));
	}

	int getMaxHeight() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return Math.max(1, Math.round(metrics.heightPixels * screenRatio));
	}
}
