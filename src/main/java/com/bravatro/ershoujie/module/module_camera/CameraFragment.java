/*
 * Shows a live camera preview, takes photos, gives the host a small square thumbnail and saves a
 * full-size square JPEG in the background. onResume opens the camera, surfaceCreated binds it to
 * the preview surface, surfaceChanged starts the preview through startCamera, and surfaceDestroyed
 * releases the camera. Focus is requested every 7 seconds by a timer thread, and also when the
 * accelerometer jumps. Each capture is queued for one saver thread that crops, rotates, writes and
 * reports to PostActivity. A separate async task writes the thumbnail file, and the two sides
 * share the thumbnail maps to decide when a bitmap can be recycled.
 */
package com.bravatro.ershoujie.module.module_camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.bravatro.ershoujie.dao.PhotoThumbnailDataHelper;
import com.bravatro.ershoujie.module.module_post.PostActivity;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.util.CommonUtils;
import com.bravatro.ershoujie.util.Loggy;
import com.bravatro.ershoujie.util.data.ImageUtils;
import com.bravatro.ershoujie.util.data.PhotoThumb;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Receives surface changes as a SurfaceHolder.Callback, captured JPEG bytes as a PictureCallback,
 * and motion as a SensorEventListener. The host activity must implement CameraFragmentListener.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CameraFragment extends BaseFragment implements SurfaceHolder.Callback, Camera.PictureCallback,
        SensorEventListener {

    /**
     * This is the width cap for preview sizes in determineBestSize, so 640x480 is taken when the
     * camera offers it.
     */
    private static final int PREVIEW_SIZE_MAX_WIDTH = 640;
    /**
     * This is the width cap for picture sizes, so for example 2048x1536 passes both the width test
     * and the 4:3 test.
     */
    private static final int PICTURE_SIZE_MAX_WIDTH = 2048;


    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    /**
     * Only onResume's Camera.open reads this. It is private and never assigned in this class, so
     * it keeps its default of 0.
     */
    private int mCameraId;
    private CameraFragmentListener mListener;
    private CameraPreview mPreview;
    private Camera.AutoFocusCallback mAutoFocusCallback = null;


    /**
     * Set false by onSensorChanged before it calls focus(), and set true again only in the
     * autofocus callback, so motion cannot stack focus requests. The timer thread does not touch
     * it.
     */
    private boolean mAutoFocus = true;
    /**
     * Set true only after a successful startPreview and false when the preview stops. Both focus
     * paths check it, so autoFocus is called only while previewing.
     */
    private boolean isPreview;


    private SensorManager mSensorManager;
    private Sensor mAccel;
    /**
     * The first reading copies the current values into the last ones, so the first deltas are zero
     * and do not trigger a focus.
     */
    private boolean mInitialized = false;
    private float mLastX = 0;
    private float mLastY = 0;
    private float mLastZ = 0;


    private Bitmap dstBitmap;
    /**
     * Holds the decoded thumbnail source of the latest capture, which onPictureTaken recycles at
     * the next capture. savePhoto declares its own local with the same name.
     */
    private Bitmap srcBitmap;
    private CameraActivity mActivity;
    /**
     * Holds a Surface.ROTATION_* value, which starts as 0 (ROTATION_0) and changes only in
     * onConfigurationChanged. It picks both the preview orientation and the rotation of saved
     * pictures.
     */
    private int displayRotation;

    private boolean savePhotoThreadRunning;//保存图片线程的运行标识
    private PhotoThumbnailDataHelper mPhotoThumbDataHelper;
    /**
     * Carries (path, full JPEG bytes) pairs from the main thread to the saver thread. A pair with
     * a null path is the end mark.
     */
    private final LinkedBlockingQueue<Pair<String, byte[]>> queue = new LinkedBlockingQueue<>();

    /**
     * Each capture's thumbnail is kept here under its file name. It is recycled only when the next
     * capture has replaced it on screen (displayedBitmapSet) and it has been written to disk
     * (savedScaledBitmapSet). Whichever of the two happens second does the recycle. The main thread
     * and the thumbnail tasks share them, so they are synchronized.
     */
    private final Map<String, Bitmap> scaledBitmapMap = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    private final Set<String> displayedBitmapSet = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> savedScaledBitmapSet = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Holds the file name of the previous capture. It is null before the first capture, so the
     * first onPictureTaken adds null to displayedBitmapSet, which matches no key.
     */
    private String preKey;
    private Thread focusThread;

    private Runnable savePhotoRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };


    /**
     * Keeps the host as mActivity only when it is a CameraActivity, which restartCamera and the
     * rotation lookup need. It also creates the thumbnail database helper and throws unless the
     * host implements CameraFragmentListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CameraActivity) {
            mActivity = (CameraActivity) activity;
        }
        mPhotoThumbDataHelper = new PhotoThumbnailDataHelper(getActivity());
        if (activity instanceof CameraFragmentListener) {
            mListener = (CameraFragmentListener) activity;
        } else {
            throw new IllegalArgumentException("Activity has to implement CameraFragmentListener interface");
        }

    }

    /**
     * The returned SurfaceView is the whole view. Registering this fragment as its holder callback
     * lets the surface lifecycle drive camera start and release.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Loggy.d("camera fragment create view:" + System.currentTimeMillis());
        mPreview = new CameraPreview(getActivity());
        mPreview.getHolder().addCallback(this);
        mPreview.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // The push-buffers type is needed for camera preview on older Android releases; newer
        // releases ignore it.
        mPreview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Resetting mAutoFocus in the callback lets the next strong movement start another focus.
        mAutoFocusCallback = new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                mAutoFocus = true;
                if (success) {
                    Loggy.d("mAutoFocusCallback: success...");
                }
            }
        };

        // The accelerometer is only looked up here; listening starts in onResume and stops in
        // onPause.
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        mAccel = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // A new focus thread starts every time the view is created; onDestroyView interrupts it.
        (focusThread = new Thread(new GetPictureThread())).start();
        Loggy.d("camera fragment created：" + System.currentTimeMillis());
        return mPreview;
    }



    @Override
    public void onResume() {
        super.onResume();
        mSensorManager.registerListener(this, mAccel, SensorManager.SENSOR_DELAY_UI);
        try {
            // A failed open is reported to the listener and leaves mCamera null, so the surface
            // callbacks skip all camera work. A camera still held from before a pause (its surface
            // was not destroyed) is kept, as it can't be opened twice.
            if (mCamera == null)
                mCamera = Camera.open(mCameraId);
        } catch (Exception e) {
            Loggy.e("Can't open camera with id " + mCameraId, e);
            mListener.onCameraError();
        }
    }

    /**
     * Only the sensor stops here. The camera stays open until surfaceDestroyed releases it.
     */
    @Override
    public void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
    }

    /**
     * Only binds the camera to the surface; the preview starts in surfaceChanged. If binding
     * fails, the camera is released and nulled, so later callbacks skip it.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        Loggy.d("surface created");
        mSurfaceHolder = holder;
        try {
            if (mCamera != null) {
                mCamera.setPreviewDisplay(mSurfaceHolder);
            }
        } catch (Exception e) {
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            e.printStackTrace();
        }
    }

    /**
     * The preview callback is cleared and the preview stopped before release. Nulling mCamera lets
     * the next onResume open a fresh camera.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            isPreview = false;
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        Loggy.d("camera surface change:" + System.currentTimeMillis());
        // A running preview must be stopped before its parameters change.
        if (mCamera != null) {//这里确定摄相头不为null才往下执行
            if (isPreview) {
                mCamera.stopPreview();
                isPreview = false;
            }
            Camera.Parameters params = mCamera.getParameters();
            params.setPictureFormat(ImageFormat.JPEG);

            // Display orientation is 90, 0, 270 or 180 for rotation 0, 90, 180 or 270, matching
            // the rotation that getRotateMatrix gives saved photos. In portrait the surface width
            // and height are swapped, so a 1080x1920 surface asks for a 1920x1080 preview.
            switch (displayRotation) {
                case Surface.ROTATION_0:
                    params.setPreviewSize(height, width);
                    mCamera.setDisplayOrientation(90);
                    break;
                case Surface.ROTATION_90:
                    params.setPreviewSize(width, height);
                    mCamera.setDisplayOrientation(0);
                    break;
                case Surface.ROTATION_180:
                    params.setPreviewSize(height, width);
                    mCamera.setDisplayOrientation(270);
                    break;
                case Surface.ROTATION_270:
                    params.setPreviewSize(width, height);
                    mCamera.setDisplayOrientation(180);
                    break;
            }

            startCamera();
        }
    }

    /**
     * Records the rotation for the next surfaceChanged and for getRotateMatrix. savePhoto reads it
     * when it takes each photo off the queue, not when the photo was taken.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        displayRotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
    }

    private void startSavingPhoto() {
        // Only one saver is ever started, guarded by savePhotoThreadRunning. shutdown() still lets
        // the submitted task run, and the thread ends when savePhoto returns at the end mark that
        // onDestroy queues.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    savePhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }


    /**
     * Runs on the saver thread. For each queued capture it decodes the JPEG with 2000x2000 as the
     * bounds, crops the top-left square, rotates it, writes it over the path at quality 77, and
     * reports the path.
     */
    private void savePhoto() {
        for (; ; ) {
            // A photo that fails (an undecodable frame, memory running out) is skipped, and the
            // loop goes on with the next one.
            try {
                // Blocks until a capture, or onDestroy's end mark (a pair without a path), is queued.
                Pair<String, byte[]> data = queue.take();

                if (data.first == null) {
                    return;
                }

                String imagePath = data.first;
                File file = new File(imagePath);

                Bitmap srcBitmap = ImageUtils.decodeSampledBitmapFromByte(data.second, 2000, 2000);
                // crop to a square from the top-left corner and rotate to match the display
                int width = srcBitmap.getWidth();
                int height = srcBitmap.getHeight();
                // The shorter side sets the square. For example, 2000x1500 gives 1500, so the
                // rightmost 500 columns are dropped.
                int squareSide = width > height ? height : width;
                Bitmap dstBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, squareSide, squareSide, getRotateMatrix(), true);

                // The source is freed before compressing, so that the full frame and the output
                // are not both held while the file is written.
                if (srcBitmap != null && !srcBitmap.isRecycled()) {
                    srcBitmap.recycle();
                    srcBitmap = null;
                }

                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                dstBitmap.compress(Bitmap.CompressFormat.JPEG, 77, bos);//写入文件
                bos.flush();
                bos.close();
                if (dstBitmap != null && !dstBitmap.isRecycled()) {
                    dstBitmap.recycle();
                    dstBitmap = null;
                }

                // The path is marked saved, and any listener registered under this path is then
                // called on this saver thread.
                PostActivity.photoSavedSet.add(imagePath);
                if (PostActivity.photoSavedListenerMap.get(imagePath) != null) {
                    PostActivity.photoSavedListenerMap.get(imagePath).onPhotoSaved();
                }

            } catch (Exception e) {
                Loggy.e(e);
            } catch (OutOfMemoryError outOfMemoryError) {
                Loggy.e(outOfMemoryError);
            }
        }
    }


    /**
     * Maps the display rotation to degrees: ROTATION_0 gives 90, so a landscape sensor frame turns
     * upright in portrait. Any other value leaves 0.
     */
    private Matrix getRotateMatrix() {
        float rotation = 0;
        switch (displayRotation) {
            case Surface.ROTATION_0:
                rotation = 90f;
                break;
            case Surface.ROTATION_90:
                rotation = 0f;
                break;
            case Surface.ROTATION_180:
                rotation = 270f;
                break;
            case Surface.ROTATION_270:
                rotation = 180f;
                break;
        }
        Matrix matrix = new Matrix();
        matrix.reset();

        matrix.postRotate(rotation);
        return matrix;
    }

    /**
     * Interrupting ends GetPictureThread: its sleep throws, the handler sets the flag again, and
     * the while test exits.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        focusThread.interrupt();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The saver writes the photos still queued, then ends at this mark.
        queue.add(new Pair<String, byte[]>(null, null));
        // Frees every thumbnail still held. The isRecycled check skips bitmaps already freed by
        // the recycle handshake.
        for (String key : scaledBitmapMap.keySet()) {
            Bitmap b = scaledBitmapMap.get(key);
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }
    }

    /**
     * Called with the JPEG bytes. It recycles the previous thumbnail if it is ready to go, names
     * the new file, and builds a 150-bound square thumbnail for the listener. It then queues the
     * full bytes for the saver and writes the thumbnail file on a background task.
     */
    @Override
    public void onPictureTaken(final byte[] bytes, Camera camera) {
        // With no data the camera is restarted through the activity, and nothing is queued.
        if (bytes == null) {
            mActivity.restartCamera();
            return;
        }

        // The previous thumbnail has now been replaced on screen. It is recycled here only if its
        // file write has already finished; otherwise the thumbnail task recycles it.
        displayedBitmapSet.add(preKey);
        if (savedScaledBitmapSet.contains(preKey)) {
            Bitmap b = scaledBitmapMap.get(preKey);
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }

        // The name combines a millisecond timestamp with the user id, so captures taken in
        // different milliseconds get different files.
        final String key = "Android_" + System.currentTimeMillis() + "_" + YCPreference.getUserId() + ".jpg";
        final String imagePath = YCVolleyApi.ERSHOUJIE_PATH + key;
        preKey = key;


        Loggy.d("camera fragment on picture taken");
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            srcBitmap.recycle();
            srcBitmap = null;
        }
        Loggy.d("a: " + System.currentTimeMillis());
        srcBitmap = ImageUtils.decodeSampledBitmapFromByte(bytes, 150, 150);
        // If the decode fails, nothing is stored, queued or reported, and the camera is restarted.
        if (srcBitmap == null) {
            mActivity.restartCamera();
            return;
        }
        Loggy.d("o: " + System.currentTimeMillis());
        // crop to a square from the top-left corner and rotate to match the display
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();
        int squareSide = width > height ? height : width;
        Loggy.d("b: " + System.currentTimeMillis());
        final Bitmap dstBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, squareSide, squareSide, getRotateMatrix(), true);
        // Stored under its key so that both sides of the recycle handshake can find it.
        scaledBitmapMap.put(key, dstBitmap);
        Loggy.d("c: " + System.currentTimeMillis());
        // The listener gets the path before the full-size file exists; the saver writes it later
        // and reports through PostActivity.
        mListener.onPictureTaken(imagePath, dstBitmap);

        Loggy.d("imagePath:" + imagePath);


        // The full JPEG bytes go to the saver thread, queued here so they come before onDestroy's
        // end mark.
        queue.add(new Pair<>(imagePath, bytes));
        // This flag is never cleared, so one saver thread serves all captures for the fragment's
        // lifetime.
        if (!savePhotoThreadRunning) {
            savePhotoThreadRunning = true;
            startSavingPhoto();
        }

        // Writes the thumbnail to PhotoThumb.getThumbPath, then registers it in
        // ErshoujieApplication.photoThumbMap under its hash and in the database.
        CommonUtils.executeAsyncTask(new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... params) {

                File file = new File(PhotoThumb.getThumbPath(imagePath));
                // The thumbnail file is written here.
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    dstBitmap.compress(Bitmap.CompressFormat.JPEG, 77, bos);//写入文件
                    bos.flush();
                    bos.close();
                    PhotoThumb photoThumb = new PhotoThumb(imagePath);
                    ErshoujieApplication.photoThumbMap.put(photoThumb.getHash(), photoThumb.getThumbPath());
                    mPhotoThumbDataHelper.insert(photoThumb);
                    // Each side adds to its own set before checking the other one, so whichever
                    // side runs second sees both marks and recycles. If both see both marks,
                    // isRecycled stops a double recycle.
                    savedScaledBitmapSet.add(key);
                    if(displayedBitmapSet.contains(key)){
                        Bitmap b = scaledBitmapMap.get(key);
                        if (b != null && !b.isRecycled()) {
                            b.recycle();
                        }
                    }
                } catch (Exception e) {
                    Loggy.e(e);
                }
                return null;
            }
        });


    }

    /**
     * The result arrives later in onPictureTaken, which is passed as the JPEG callback; no shutter
     * or raw callback is given. A throw, for example from a null camera, restarts the camera
     * through the activity.
     */
    public void takePicture() {
        try {
            mCamera.takePicture(null, null, this);
        } catch (Exception e) {
            mActivity.restartCamera();
            e.printStackTrace();
        }
    }

    protected Camera.Size determineBestSize(List<Camera.Size> sizes, int widthThreshold) {
        Camera.Size bestSize = null;
        for (Camera.Size currentSize : sizes) {
            // Integer division makes this a loose 4:3 test. 640x480 gives 160 == 160 and passes,
            // while 1280x720 gives 320 vs 240 and is skipped. Among passing sizes no wider than
            // widthThreshold, the widest wins.
            boolean isDesiredRatio = (currentSize.width / 4) == (currentSize.height / 3);
            boolean isBetterSize = (bestSize == null) || currentSize.width > bestSize.width;
            boolean isInBounds = currentSize.width <= widthThreshold;
            if (isDesiredRatio && isInBounds && isBetterSize) {
                bestSize = currentSize;
            }
        }
        // When no size matches, a camera error is reported but the first size is still returned so
        // that setup goes on. An empty list makes get(0) throw.
        if (bestSize == null) {
            mListener.onCameraError();
            return sizes.get(0);
        }
        return bestSize;
    }

    /**
     * Cycles the flash OFF to ON to AUTO to OFF, moving only to a supported mode, and returns true
     * when it changed. It returns false with no camera, a null mode, an unsupported target, or any
     * other current mode.
     */
    public boolean switchFlashMode() {
        if (mCamera != null) {
            Camera.Parameters param = mCamera.getParameters();
            if (param != null) {
                List<String> modes = param.getSupportedFlashModes();
                String mode = param.getFlashMode();
                if (mode != null) {
                    if (mode.equals(Camera.Parameters.FLASH_MODE_ON)) {
                        if (modes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                            param.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                            mCamera.setParameters(param);
                            return true;
                        }
                    } else if (mode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                        if (modes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                            param.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                            mCamera.setParameters(param);
                            return true;
                        }
                    } else if (mode.equals(Camera.Parameters.FLASH_MODE_AUTO)) {
                        if (modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                            param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            mCamera.setParameters(param);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Always returns false, and the camera is left unchanged.
     */
    public boolean switchFrontBack() {
        return (false);
    }

    /**
     * Returns the id of the first front-facing camera, or -1 if there is none.
     */
    private int FindFrontCamera() {
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            CameraInfo info = new CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    /**
     * Returns the id of the first back-facing camera, or -1 if there is none.
     */
    private int FindBackCamera() {
        int cameraId = -1;
        // Search for the back facing camera
        // get the number of cameras
        int numberOfCameras = Camera.getNumberOfCameras();
        // for every camera check
        for (int i = 0; i < numberOfCameras; i++) {
            CameraInfo info = new CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }


    /**
     * Applies a 4:3 preview size of width 640 or less, a 4:3 picture size of width 2048 or less,
     * auto focus and flash off. The flash is reset on every start, so a mode set by
     * switchFlashMode is lost when the surface changes.
     */
    public void startCamera() {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size size = determineBestPreviewSize(parameters);
            Camera.Size pictureSize = determineBestPictureSize(parameters);

            parameters.setPreviewSize(size.width, size.height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            try {
                mCamera.setParameters(parameters);
                mCamera.startPreview();
                isPreview = true;
            } catch (Exception e) {
                Loggy.e("Error starting camera preview: " + e.getMessage());
            }
        }

    }


    private Camera.Size determineBestPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        return determineBestSize(sizes, PREVIEW_SIZE_MAX_WIDTH);
    }

    private Camera.Size determineBestPictureSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        return determineBestSize(sizes, PICTURE_SIZE_MAX_WIDTH);
    }


    /**
     * Compares each accelerometer reading (m/s²) with the previous one. A jump above 7 on any axis
     * starts one focus; for example, x going from 0.2 to 8.0 gives 7.8. Clearing mAutoFocus keeps
     * the later axis checks from focusing again.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (!mInitialized) {
            // sensor is used for the first time, initialize the last read acceleration values
            mLastX = x;
            mLastY = y;
            mLastZ = z;
            mInitialized = true;
        }
        final float deltaX = Math.abs(mLastX - x);
        final float deltaY = Math.abs(mLastY - y);
        final float deltaZ = Math.abs(mLastZ - z);


        if (mCamera != null && isPreview && mAutoFocusCallback != null) {
            float threshold = 7.0f;

            if (deltaX > threshold && mAutoFocus) {
                mAutoFocus = false;
                focus();
            }
            if (deltaY > threshold && mAutoFocus) {
                mAutoFocus = false;
                focus();
            }
            if (deltaZ > threshold && mAutoFocus) {
                mAutoFocus = false;
                focus();
            }

        }

        // The last values are updated on every event, so each delta is between consecutive
        // readings.
        mLastX = x;
        mLastY = y;
        mLastZ = z;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Cancelling first drops any pending focus before a new one starts. Exceptions, for example
     * from a released camera, are only printed.
     */
    private void focus() {
        try {
            mCamera.cancelAutoFocus();
            mCamera.autoFocus(mAutoFocusCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focuses every 7 seconds while previewing, whatever the motion, and ignores mAutoFocus.
     */
    class GetPictureThread implements Runnable {
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(7000);
                    if (mCamera != null && isPreview && mAutoFocusCallback != null) {
                        focus();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // The sleep's exception clears the interrupt flag, so it is set again here for
                    // the while test to see.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }


}
