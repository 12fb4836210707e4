/*
 * Builds an ACTION_PICK intent over external image storage, limited to image types, and reads the
 * picked item's URI back only when the result is RESULT_OK.
 */
package com.sohu.usercenter.view.activity.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContract

/**
 * Picks one picture from the gallery; a cancelled pick gives null.
 */
class SelectPictureContract : ActivityResultContract<Void?, Uri?>() {
    override fun createIntent(context: Context, input: Void?): Intent {
        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // A cancel and an OK result with no intent both give null.
        return if (resultCode == Activity.RESULT_OK) intent?.data else null
    }
}
