/*
 * Builds the camera intent for the Activity Result API. It takes no input and declares a nullable
 * Uri as its result.
 */
package com.sohu.usercenter.view.activity.contract

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContract

class TakePhotoContract : ActivityResultContract<Void?, Uri?>() {
    /**
     * The input is ignored, so every launch produces the same bare image-capture intent.
     */
    override fun createIntent(context: Context, input: Void?): Intent {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        TODO("Not yet implemented")
    }
}
