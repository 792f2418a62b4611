/*
 * Holds one image's id, thumbnail path, full image path and whether it is selected; it is
 * Serializable so it can be written with Java serialization, and toString prints every field.
 */
package com.bravatro.ershoujie.module.module_photo;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String imageId;
    public String thumbnailPath;   //缩略图地址
    public String imagePath;       //原图片地址
    public boolean isSelected = false;  //当前图片是否被选择？
    @Override
    public String toString() {
        return "ImageItem{" +
                "imageId='" + imageId + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
