/*
 * Callbacks the camera fragment's host gets for camera errors and captures.
 */
package com.bravatro.ershoujie.module.module_camera;

import android.graphics.Bitmap;

public interface CameraFragmentListener {
    public void onCameraError();

    public void onPictureTaken(String imagePath,Bitmap bitmap);
}
