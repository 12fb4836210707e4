/*
 * Converts a ResourceParam to and from a JSON object with eight keys. The nested context,
 * productParam and resProductParam objects go to adapters obtained from the Moshi instance, while
 * one Int adapter and one String adapter are shared among the scalar keys. Reading collects each
 * recognized key into a nullable local and builds ResourceParam only when all eight were seen with
 * non-null values; writing emits every key in a fixed order. The options table and the when
 * branches in fromJson must stay in the same order, because selectName reports a key by its
 * position in that table.
 */
package com.sohu.spotlight.model.data

import androidx.compose.runtime.internal.StabilityInferred
import com.sohu.spotlight.model.data.RequestEntity.ResourceParam
import com.sohu.spotlight.model.data.RequestEntity.ResourceParam.Context
import com.sohu.spotlight.model.data.RequestEntity.ResourceParam.ProductParam
import com.sohu.spotlight.model.data.RequestEntity.ResourceParam.ResProductParam
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class RequestEntity_ResourceParamJsonAdapter(moshi: Moshi) : JsonAdapter<ResourceParam>() {
    /**
     * Positions here are the indices selectName returns, so "context" is 0 and "spm" is 7,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("context", "page", "productParam", "requestId", "resProductParam", "resourceId", "size", "spm")
    private val contextAdapter: JsonAdapter<Context> = moshi.adapter(Context::class.java, emptySet(), "context")
    /**
     * One adapter instance serves both page and size.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")
    private val productParamAdapter: JsonAdapter<ProductParam> = moshi.adapter(ProductParam::class.java, emptySet(), "productParam")
    /**
     * One adapter instance serves requestId, resourceId and spm.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "requestId")
    private val resProductParamAdapter: JsonAdapter<ResProductParam> = moshi.adapter(ResProductParam::class.java, emptySet(), "resProductParam")

    override fun fromJson(reader: JsonReader): ResourceParam {
        reader.beginObject()
        // Locals start as null so that, after the loop, null means the key never appeared; a key
        // that appears twice keeps its last value.
        var context: Context? = null
        var page: Int? = null
        var productParam: ProductParam? = null
        var requestId: String? = null
        var resProductParam: ResProductParam? = null
        var resourceId: String? = null
        var size: Int? = null
        var spm: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped, name then value, so extra keys do not fail the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here, separately from a missing key, which
                    // is only caught when the object is built.
                    context = contextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context", "context", reader)
                }
                1 -> {
                    page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                }
                2 -> {
                    productParam = productParamAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productParam", "productParam", reader)
                }
                3 -> {
                    requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId", "requestId", reader)
                }
                4 -> {
                    // Like every branch, this consumes the whole nested value through its own
                    // adapter, so the loop resumes at the next key.
                    resProductParam = resProductParamAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("resProductParam", "resProductParam", reader)
                }
                5 -> {
                    resourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceId", "resourceId", reader)
                }
                6 -> {
                    size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                }
                7 -> {
                    spm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spm", "spm", reader)
                }
            }
        }
        reader.endObject()
        // Missing properties are checked in argument order, so if both context and page are
        // absent, context is the one reported.
        return ResourceParam(
                context = context ?: throw Util.missingProperty("context", "context", reader),
                page = page ?: throw Util.missingProperty("page", "page", reader),
                productParam = productParam ?: throw Util.missingProperty("productParam", "productParam", reader),
                requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
                resProductParam = resProductParam ?: throw Util.missingProperty("resProductParam", "resProductParam", reader),
                resourceId = resourceId ?: throw Util.missingProperty("resourceId", "resourceId", reader),
                size = size ?: throw Util.missingProperty("size", "size", reader),
                spm = spm ?: throw Util.missingProperty("spm", "spm", reader)
        )
    }

    override fun toJson(writer: JsonWriter, param: ResourceParam?) {
        if (param == null) {
            // A null root is refused rather than written as JSON null; a caller wanting null
            // output must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order whatever order they were read in, and none is
        // skipped because every property is written unconditionally.
        writer.beginObject()
        writer.name("context")
        contextAdapter.toJson(writer, param.context)
        writer.name("page")
        intAdapter.toJson(writer, param.page)
        writer.name("productParam")
        productParamAdapter.toJson(writer, param.productParam)
        writer.name("requestId")
        stringAdapter.toJson(writer, param.requestId)
        writer.name("resProductParam")
        resProductParamAdapter.toJson(writer, param.resProductParam)
        writer.name("resourceId")
        stringAdapter.toJson(writer, param.resourceId)
        writer.name("size")
        intAdapter.toJson(writer, param.size)
        writer.name("spm")
        stringAdapter.toJson(writer, param.spm)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 49 is the exact result length: 21 for "GeneratedJsonAdapter(", 27 for the type
        // name and 1 for the closing parenthesis.
        return StringBuilder(49)
                .append("GeneratedJsonAdapter(")
                .append("RequestEntity.ResourceParam")
                .append(')')
                .toString()
    }
}
