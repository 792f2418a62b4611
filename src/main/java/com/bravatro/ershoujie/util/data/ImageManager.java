package com.bravatro.ershoujie.util.data;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.network.YCVolleyApi;

/**
 * 图片下载及缓存
 */
public class ImageManager {

    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    private static ImageManager instance;
    /**
     * Sets no placeholders, so the view keeps its current content until the bitmap arrives unless
     * the caller sets one. All four presets cache in memory and on disc and decode as RGB_565,
     * which uses two bytes per pixel instead of four and has no alpha channel.
     */
    public DisplayImageOptions originDisplayOptions;
    public DisplayImageOptions imageDisplayOptions;
    public DisplayImageOptions avatarDisplayOptions;
    public DisplayImageOptions thumnailDisplayOptions;

    private ImageManager() {
        // considerExifParams makes the loader rotate or flip decoded images according to their
        // EXIF orientation.
        originDisplayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageDisplayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_on_loading)
                .showImageForEmptyUri(R.drawable.image_for_empty_uri)
                .showImageOnFail(R.drawable.image_on_fail)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The loading, empty-URI and failure states all show the default avatar.
        avatarDisplayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_avatar)
                .showImageForEmptyUri(R.drawable.default_avatar)
                .showImageOnFail(R.drawable.default_avatar)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Configured the same as imageDisplayOptions but built as a separate object, so changing
        // one leaves the other alone.
        thumnailDisplayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_on_loading)
                .showImageForEmptyUri(R.drawable.image_for_empty_uri)
                .showImageOnFail(R.drawable.image_on_fail)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static ImageManager getInstance() {
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    /**
     * Fetches the bitmap into the loader's caches through getImageLoadingListener, whose callbacks
     * are all empty.
     */
    public void loadImage(final ImageView imageView, String imageUrl, DisplayImageOptions displayOptions) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.loadImage(imageUrl, displayOptions, getImageLoadingListener());
    }

    public void loadImage(final ImageView imageView, String imageUrl) {
        loadImage(imageView, imageUrl, imageDisplayOptions);
    }

    /**
     * The loader decodes the image to about imageSize, and the anonymous listener sets the bitmap
     * on imageView once loading completes. Nothing is shown while loading or on failure.
     */
    public void loadImage(final ImageView imageView, String imageUrl, ImageSize imageSize) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.loadImage(imageUrl, imageSize, imageDisplayOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imageView.setImageBitmap(loadedImage);
            }
        });
    }

    public void loadThumnail(final ImageView imageView, String imageUrl) {
        // 50 × 50 is the target decode size, so a large photo is subsampled to roughly that size
        // before it is set.
        loadImage(imageView, imageUrl, new ImageSize(50, 50));
    }

    /**
     * Uses the loader's default options, so caching follows its global configuration;
     * default_drawable is shown as soon as loading starts.
     */
    public void displayImage(final ImageView imageView, String imageUrl) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(imageUrl, imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                imageView.setImageResource(R.drawable.default_drawable);
            }
        });
    }

    /**
     * With a null drawable, as displayWithCache passes, the view keeps its current content while
     * loading.
     */
    public void displayImage(final ImageView imageView, String imageUrl, final Drawable drawable) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(imageUrl, imageView, originDisplayOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
        });
    }

    public void displayThumnail(final ImageView imageView, String imageUrl) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(imageUrl, imageView, thumnailDisplayOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                imageView.setImageResource(R.drawable.default_drawable);
            }
        });
    }

    /**
     * Unlike displayImage, a null defaultDrawable is applied as is, so the null passed by
     * displayThumb clears the view when loading starts.
     */
    public void displayThumnail(final ImageView imageView, String imageUrl, final Drawable defaultDrawable) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(imageUrl, imageView, thumnailDisplayOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                imageView.setImageDrawable(defaultDrawable);
            }
        });
    }

    public ImageLoadingListener getImageLoadingListener() {
        return new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        };
    }

    /**
     * path must have at least four characters, because substring(0, 4) throws otherwise. A prefix
     * of "http", which also covers "https", marks a remote image that is shown at the small size
     * through RequestManager; anything else is treated as a local file.
     */
    public static void adaptDisplay(ImageView imageView, String path) {
        if (path.substring(0, 4).equals("http")) {
            RequestManager.loadImageSmall(imageView, YCVolleyApi.getImageSmallUrl(path));
        } else {
            // For example, for "/sdcard/a.jpg", if photoThumbMap holds the hash of that path, the
            // stored thumbnail file is shown; otherwise the original file is decoded with the
            // thumbnail options.
            String hash = PhotoThumb.getHash(path);
            if (ErshoujieApplication.photoThumbMap.containsKey(hash)) {
                ImageManager.getInstance().displayThumnail(imageView, "file://" + ErshoujieApplication
                        .photoThumbMap.get(hash));
            } else {
                ImageManager.getInstance().displayThumnail(imageView, "file://" + path);
            }
        }
    }

    public static void displayWithCache(ImageView imageView, String path) {
        String hash = EternalCache.getHash(path);
        if (ErshoujieApplication.eternalImageMap != null) {
            if (ErshoujieApplication.eternalImageMap.containsKey(hash)) {
                ImageManager.getInstance().displayImage(imageView, "file://" + ErshoujieApplication
                        .eternalImageMap.get(hash), null);
            } else {
                ImageManager.getInstance().displayImage(imageView, path, null);
            }
        }
    }

    public static void displayThumb(ImageView imageView, String path) {
        String hash = PhotoThumb.getHash(path);
        if (ErshoujieApplication.photoThumbMap != null) {
            if (ErshoujieApplication.photoThumbMap.containsKey(PhotoThumb.getHash(path))) {
                ImageManager.getInstance().displayThumnail(imageView, "file://" + ErshoujieApplication
                        .photoThumbMap.get(hash), null);
            } else {
                ImageManager.getInstance().displayThumnail(imageView, "file://" + path, null);
            }
        }
    }

}
