/*
 * Holds three nullable certification strings, and @Parcelize generates the Parcelable code so
 * instances can go into a Bundle or Intent.
 */
package com.live.common.bean.news

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class MediaCertification(
    val licenseNo: String?,
    val serviceUnit : String? ,
    val serviceCategory : String? ,
) : Parcelable
