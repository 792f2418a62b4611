/*
 * Immutable event that carries a single integer size value.
 */
package com.bravatro.ershoujie.core.upload;

public class ImageUploadQueueSizeEvent {

    public final int size;

    public ImageUploadQueueSizeEvent(int size) {
        this.size = size;
    }
}
