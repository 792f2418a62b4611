/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.bravatro.ershoujie.core.upload;

public class UploadManager {
}
