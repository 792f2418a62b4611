package com.bravatro.ershoujie.type;

/**
 * 上传图片的返回数据
 */
public class UploadImageRequestData {

 }
