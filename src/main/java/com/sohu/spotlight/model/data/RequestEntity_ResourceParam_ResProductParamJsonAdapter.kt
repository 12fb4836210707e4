/*
 * Converts ResProductParam to and from a JSON object with two Int keys, productId and productType,
 * reusing one Int adapter for both. fromJson requires both keys, rejects explicit nulls and
 * ignores unknown keys; toJson writes both in a fixed order and refuses a null value.
 */
package com.sohu.spotlight.model.data

import androidx.compose.runtime.internal.StabilityInferred
import com.sohu.spotlight.model.data.RequestEntity.ResourceParam.ResProductParam
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class RequestEntity_ResourceParam_ResProductParamJsonAdapter(moshi: Moshi) : JsonAdapter<ResProductParam>() {
    /**
     * Index 0 is productId and 1 is productType; this order must stay in step with the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "productType")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "productId")

    override fun fromJson(reader: JsonReader): ResProductParam {
        reader.beginObject()
        var productId: Int? = null
        var productType: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
                0 -> {
                    productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                }
                1 -> {
                    // A JSON null here throws at once, before the object is built.
                    productType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType", "productType", reader)
                }
            }
        }
        reader.endObject()
        // A missing productId throws before productType is checked.
        return ResProductParam(
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
                productType = productType ?: throw Util.missingProperty("productType", "productType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, param: ResProductParam?) {
        if (param == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        intAdapter.toJson(writer, param.productId)
        writer.name("productType")
        intAdapter.toJson(writer, param.productType)
        writer.endObject()
    }

    override fun toString(): String {
        // 65 = 21 for the prefix, 43 for the type name and 1 for the parenthesis.
        return StringBuilder(65)
                .append("GeneratedJsonAdapter(")
                .append("RequestEntity.ResourceParam.ResProductParam")
                .append(')')
                .toString()
    }
}
