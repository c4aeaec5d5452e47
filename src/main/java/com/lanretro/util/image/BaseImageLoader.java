package com.lanretro.util.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads images into views through Picasso, scaled down to the size policy and reported to the
 * listener.
 */
public abstract class BaseImageLoader {

	private static Picasso picasso;
	private static LruCache memoryCache;

	protected final Context context;
	private final ImageLoadListener listener;
	private ImageSizePolicy sizePolicy;
	private boolean fadeInEnabled;
	// Requests are tagged with a plain object, so a paused tag kept by Picasso holds no views.
	protected final Object requestTag = new Object();

	protected BaseImageLoader(Context context, ImageLoadListener listener) {
		this.context = context.getApplicationContext();
		this.listener = listener;
	}

	protected static synchronized Picasso getPicasso(Context context) {
		if (picasso == null) {
			memoryCache = new LruCache(context.getApplicationContext());
			picasso = new Picasso.Builder(context.getApplicationContext()).memoryCache(memoryCache).build();
		}
		return picasso;
	}

	protected static synchronized LruCache getMemoryCache(Context context) {
		getPicasso(context);
		return memoryCache;
	}

	public void setSizePolicy(ImageSizePolicy sizePolicy) {
		this.sizePolicy = sizePolicy;
	}

	public void setFadeInEnabled(boolean fadeInEnabled) {
		this.fadeInEnabled = fadeInEnabled;
	}

	public void loadImage(final Uri uri, ImageView imageView) {
		RequestCreator request = getPicasso(context).load(uri).tag(requestTag);
		if (sizePolicy != null) {
			request.resize(sizePolicy.getMaxWidth(), sizePolicy.getMaxHeight()).centerInside().onlyScaleDown();
		}
		if (!fadeInEnabled) {
			request.noFade();
		}
		request.into(imageView, new Callback() {
			@Override
			public void onSuccess() {
				if (listener != null) {
					listener.onLoadSucceeded(String.valueOf(uri));
				}
			}

			@Override
			public void onError(Exception e) {
				if (listener != null) {
					listener.onLoadFailed(String.valueOf(uri));
				}
			}
		});
	}

	public void cancelLoad(ImageView imageView) {
		getPicasso(context).cancelRequest(imageView);
	}
}
