/*
 * Plain SurfaceView with only the Context constructor, so it must be built in code rather than
 * inflated.
 */
package com.bravatro.ershoujie.module.module_camera;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Surface for the camera preview; CameraFragment owns its holder callbacks.
 */
public class CameraPreview extends SurfaceView {

    public CameraPreview(Context context) {
        super(context);
    }
}
