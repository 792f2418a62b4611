/*
 * Two-method callback that SimpleUploader calls after an upload attempt succeeds or fails.
 */
package com.bravatro.ershoujie.core.upload.simple;

public interface SimpleUploadListener {

    public void onUploadSuccess();

    public void onUploadFail();
}
