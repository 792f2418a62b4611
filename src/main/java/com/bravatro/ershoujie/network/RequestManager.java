/*
 * Keeps one Volley RequestQueue and one ImageLoader for the whole process, each built on first
 * use. Every image helper ends in loadImage, which answers an empty URL itself; the other helpers
 * only change the URL or the placeholder drawables first. Decoded bitmaps sit in an in-memory LRU
 * cache sized in bytes, which lives as long as the loader.
 */
package com.bravatro.ershoujie.network;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.ErshoujieApplication;

/**
 * volley 的请求队列和图片加载器，首次使用时在应用 Context 上创建。图片加载须在主线程调用。
 */
public class RequestManager {

    private static RequestQueue sRequestQueue;
    private static ImageLoader sImageLoader;

    /**
     * synchronized so first calls from a job thread and the UI thread build only one queue.
     */
    public static synchronized RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(ErshoujieApplication.getContext());
        }
        return sRequestQueue;
    }

    /**
     * Volley.newRequestQueue already starts the dispatchers, so adding the request is enough for
     * it to run.
     */
    public static void addRequest(Request<?> request) {
        getRequestQueue().add(request);
    }

    private static synchronized ImageLoader getImageLoader() {
        if (sImageLoader == null) {
            // An eighth of the heap for decoded bitmaps, counted in bytes.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Uses the same unit as the cap, bytes. On a 64 MB heap the cap is 8,388,608,
                    // so two 1000x1000 ARGB_8888 bitmaps of 4,000,000 bytes each fit and a third
                    // evicts the least recently used.
                    return bitmap.getRowBytes() * bitmap.getHeight();
                }
            };
            sImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    // A null answer makes ImageLoader fetch the image through the queue.
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return sImageLoader;
    }

    /**
     * Returns null when there is no URL (the listener then gets the error); callers check for null
     * before cancelRequest.
     */
    public static ImageLoader.ImageContainer loadImage(String url, ImageLoader.ImageListener listener) {
        if (url == null || url.length() == 0) {
            // The error reaches the listener synchronously, before this method returns.
            listener.onErrorResponse(new VolleyError("no image url"));
            return null;
        }
        // On a cache hit ImageLoader calls the listener before returning, with isImmediate true;
        // on a miss it first calls it with a null bitmap so the placeholder shows.
        return getImageLoader().get(url, listener);
    }

    public static ImageLoader.ImageContainer loadImageSmall(ImageView view, String url) {
        // Shows the loading drawable meanwhile and the fail drawable on error; the URL is used as
        // given.
        return loadImage(url, ImageLoader.getImageListener(view, R.drawable.image_on_loading, R.drawable.image_on_fail));
    }

    /**
     * The size is in the URL (YCVolleyApi.getImageMidUrl); the placeholders are the same. In
     * save-flow mode (mobile data, SavaFlowDialog or the settings) the small picture is loaded.
     */
    public static ImageLoader.ImageContainer loadImageMid(ImageView view, String url) {
        if (ErshoujieApplication.saveFlowMode && url != null) {
            // For example a URL ending in ?size=mid is loaded with ?size=small; a URL without that
            // text passes unchanged.
            url = url.replace("size=mid", "size=small");
        }
        return loadImageSmall(view, url);
    }

    public static ImageLoader.ImageContainer loadAvatar(ImageView view, String url) {
        // The default avatar is both the placeholder and the error image, so a user without an
        // avatar URL still shows it.
        return loadImage(url, ImageLoader.getImageListener(view, R.drawable.default_avatar, R.drawable.default_avatar));
    }

    /** Like ImageLoader.getImageListener, with drawables (null = leave the view as it is). */
    public static ImageLoader.ImageListener getImageListener(final ImageView view, final Drawable defaultImage,
                                                             final Drawable errorImage) {
        return new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                // A null bitmap marks the in-progress call; with defaultImage null the view keeps
                // its current picture until the real one arrives.
                if (container.getBitmap() != null) {
                    view.setImageBitmap(container.getBitmap());
                } else if (defaultImage != null) {
                    view.setImageDrawable(defaultImage);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorImage != null) view.setImageDrawable(errorImage);
            }
        };
    }
}
