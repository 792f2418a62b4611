/*
 * Holds one upload_token string, which is null until assigned.
 */
package com.bravatro.ershoujie.network.result;

public class UploadTokenResult extends BaseResult {
    String upload_token;

    public String getUpload_token() {
        return upload_token;
    }
}
