/*
 * Converts ProductParam to and from a JSON object with categoryId as a String and mediaId,
 * productId and productType as Ints, with one Int adapter serving all three numeric keys. fromJson
 * collects recognized keys into nullable locals, skips unknown ones and throws if any key is
 * absent or explicitly null; toJson writes all four in a fixed order. The order of the options
 * table fixes the indices 0 to 3 used by the when branches.
 */
package com.sohu.spotlight.model.data

import androidx.compose.runtime.internal.StabilityInferred
import com.sohu.spotlight.model.data.RequestEntity.ResourceParam.ProductParam
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class RequestEntity_ResourceParam_ProductParamJsonAdapter(moshi: Moshi) : JsonAdapter<ProductParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("categoryId", "mediaId", "productId", "productType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "categoryId")
    /**
     * Shared by mediaId, productId and productType, so all three parse and write under the same
     * Int rules.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "mediaId")

    override fun fromJson(reader: JsonReader): ProductParam {
        reader.beginObject()
        // Null here means the key was not seen, because an explicit JSON null throws inside the
        // loop before it can be stored.
        var categoryId: String? = null
        var mediaId: Int? = null
        var productId: Int? = null
        var productType: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: discard its name and its whole value, nested or not, and
                    // continue with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    categoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "categoryId", reader)
                }
                1 -> {
                    mediaId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaId", "mediaId", reader)
                }
                2 -> {
                    productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                }
                3 -> {
                    productType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType", "productType", reader)
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so categoryId is reported before mediaId
        // when both are absent.
        return ProductParam(
                categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader),
                mediaId = mediaId ?: throw Util.missingProperty("mediaId", "mediaId", reader),
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
                productType = productType ?: throw Util.missingProperty("productType", "productType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, param: ProductParam?) {
        if (param == null) {
            // Writing a null value is refused; nullSafe() must wrap this adapter to emit JSON
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryId")
        stringAdapter.toJson(writer, param.categoryId)
        writer.name("mediaId")
        intAdapter.toJson(writer, param.mediaId)
        writer.name("productId")
        intAdapter.toJson(writer, param.productId)
        writer.name("productType")
        intAdapter.toJson(writer, param.productType)
        writer.endObject()
    }

    override fun toString(): String {
        // 62 = 21 + 40 + 1, so the builder never has to grow.
        return StringBuilder(62)
                .append("GeneratedJsonAdapter(")
                .append("RequestEntity.ResourceParam.ProductParam")
                .append(')')
                .toString()
    }
}
