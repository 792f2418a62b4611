/*
 * Immutable event that carries a single URL string, fixed at construction.
 */
package com.bravatro.ershoujie.core.upload;

public class ImageUploadSuccessEvent {

    public final String url;

    public ImageUploadSuccessEvent(String url) {
        this.url = url;
    }
}
