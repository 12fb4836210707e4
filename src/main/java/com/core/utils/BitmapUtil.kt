/*
 * Writes bitmaps into the shared image collection through a ContentResolver: each method inserts a
 * MediaStore entry of type JPEG, opens its output stream and compresses at quality 100. Any
 * failure the methods check for is logged and ends the call; neither returns a result.
 */
package com.core.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.util.Log
import java.io.File

object BitmapUtil {

    /**
     * The entry takes the caller's name as display name, while the MIME type stays JPEG whatever
     * extension that name carries.
     */
    fun saveBitmapToGallery(bitmap: Bitmap, pictureName: String, contentResolver: ContentResolver) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, pictureName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri == null) {
            Log.e("#gallery#", "insert failed");return
        }
        // A null stream falls through to false; use closes the stream after compress, whose
        // boolean becomes success.
        val success = contentResolver
            .openOutputStream(uri)
            ?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it).also { Log.e("#gallery#", "compress result=$it",) } }
            ?: false
        if (!success) {
            Log.e("#gallery#", "failed to write bitmap to $uri",)
        }
    }

    fun saveFileToGallery(bitmapFile: File, contentResolver: ContentResolver) {
        // A missing or unreadable file ends the call before any MediaStore entry is made.
        if (!bitmapFile.exists() || !bitmapFile.canRead()) {
            Log.e("#gallery#", "File not found or not readable: ${bitmapFile.path}")
            return
        }

        // The file is decoded and re-encoded, not copied, so it is stored as JPEG whatever its
        // format.
        val bitmap = BitmapFactory.decodeFile(bitmapFile.path)
        if (bitmap == null) {
            Log.e("#gallery#", "Failed to decode bitmap from file: ${bitmapFile.path}")
            return
        }

        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, bitmapFile.name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri == null) {
            Log.e("#gallery#", "insert failed")
            return
        }
        val success = contentResolver
            .openOutputStream(uri)
            ?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it).also { Log.e("#gallery#", "compress result=$it") } }
            ?: false
        if (!success) {
            Log.e("#gallery#", "failed to write bitmap to $uri")
        }
    }
}
