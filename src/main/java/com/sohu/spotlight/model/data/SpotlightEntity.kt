/*
 * Models a nested JSON response as Parcelable data classes. The top level holds one Root under a
 * fixed numeric key, and Root carries a code and a list of Data. Each Data wraps ResourceData,
 * which holds a content type and a ContentData record. Moshi generates an adapter for each class.
 */
package com.sohu.spotlight.model.data

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
@JsonClass(generateAdapter = true)
data class SpotlightEntity(
    @Json(name = "1631503681165121556")
    val root: Root,
) : Parcelable {
    @StabilityInferred(parameters = 0)
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Root(
        val code: String,
        val data: List<Data> = emptyList(),
    ) : Parcelable {
        @StabilityInferred(parameters = 0)
        @Parcelize
        @JsonClass(generateAdapter = true)
        data class Data(
            val resourceData: ResourceData,
        ) : Parcelable {
            @StabilityInferred(parameters = 0)
            @Parcelize
            @JsonClass(generateAdapter = true)
            data class ResourceData(
                val contentData: ContentData,
                val contentType: Int,
            ) : Parcelable {
                @StabilityInferred(parameters = 0)
                @Parcelize
                @JsonClass(generateAdapter = true)
                data class ContentData(
                    val brief: String,
                    val cover: List<String>,
                    val extraInfo: String,
                    val icon: String,
                    val pv: Int,
                    val title: String,
                    val url: String,
                    val authorId: String,
                    val id: String,
                    @field:Transient
                    val scaleCover: MutableList<String> = mutableListOf(),
                ) : Parcelable
            }
        }
    }
}
