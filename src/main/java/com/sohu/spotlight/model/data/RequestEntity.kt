/*
 * Describes a JSON request body with a client type, `pvId`, `suv` and a list of resource
 * parameters, each carrying context, product, paging and size values. `@JsonClass` asks Moshi to
 * generate an adapter for each class, and `@Keep` keeps the classes from being removed or renamed
 * by code shrinking.
 */
package com.sohu.spotlight.model.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RequestEntity(
    val clientType: Int,
    val pvId: String,
    val resourceParam: List<ResourceParam>,
    val suv: String,
) {
    /**
     * `page` is the only `var`, so it can be changed on an existing instance while every other
     * value stays fixed.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class ResourceParam(
        val context: Context,
        var page: Int,
        val productParam: ProductParam,
        val requestId: String,
        val resProductParam: ResProductParam,
        val resourceId: String,
        val size: Int,
        val spm: String
    ) {
        @JsonClass(generateAdapter = true)
        @Keep
        data class Context(
            val feedType: String,
            val pro: String,
        )

        @JsonClass(generateAdapter = true)
        @Keep
        data class ProductParam(
            val categoryId: String,
            val mediaId: Int,
            val productId: Int,
            val productType: Int
        )

        @JsonClass(generateAdapter = true)
        @Keep
        data class ResProductParam(
            val productId: Int,
            val productType: Int
        )
    }
}
