/*
 * Bundles an activity with the share item it should post.
 */
package com.core.umshare.bean

import androidx.appcompat.app.AppCompatActivity

data class SharePostEvent(val activity: AppCompatActivity, val shareItem: ShareItem)
