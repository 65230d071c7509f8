/*
 * Keeps one shared downloader. fetchDrawableOnThread answers from the cache at once, or queues a
 * download on a pool of three threads. A download is cached by URL and posted to the main thread,
 * where it is shown only if the view's tag still matches.
 */
package nl.pribetec.pba.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads pictures off the main thread and keeps them by URL, so each is fetched once.
 */
public final class DrawableManager {

	private static final DrawableManager INSTANCE = new DrawableManager();

	/**
	 * Written from worker threads and read on the main thread, hence the concurrent map; entries
	 * are never removed.
	 */
	private final Map<String, Drawable> drawables = new ConcurrentHashMap<String, Drawable>();
	/**
	 * At most three downloads run at once; further ones wait in the executor's queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	/**
	 * Views may only be changed on the main thread, so results are posted through this handler.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static DrawableManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Shows the picture at url in imageView, once it is there, but only if the view still carries
	 * tag: a recycled view that shows another item by then keeps that one. Until then the view
	 * shows placeholder, a drawable resource, or keeps its image when it is -1.
	 */
	public void fetchDrawableOnThread(final String url, final ImageView imageView, final int placeholder, final Object tag) {
		Drawable cached = url == null ? null : drawables.get(url);
		// A cached picture is shown at once on the calling thread, with no placeholder and no tag
		// check.
		if (cached != null) {
			imageView.setImageDrawable(cached);
			return;
		}
		if (placeholder != -1) {
			imageView.setImageResource(placeholder);
		}
		if (url == null) {
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					// A stream that is not an image gives null; then nothing is cached and the
					// view keeps what it shows.
					final Drawable drawable = Drawable.createFromStream(in, url);
					if (drawable == null) {
						return;
					}
					drawables.put(url, drawable);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// tag must not be null, or this check throws on the main thread.
							if (tag.equals(imageView.getTag())) {
								imageView.setImageDrawable(drawable);
							}
						}
					});
				} catch (Exception e) {
					// A failed download is only logged and nothing is cached, so the next request
					// for the URL downloads it again.
					Log.e("Could not fetch " + url + ": " + e);
				}
			}
		});
	}
}
