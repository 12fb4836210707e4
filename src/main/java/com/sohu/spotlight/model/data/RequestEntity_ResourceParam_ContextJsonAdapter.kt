/*
 * Converts Context to and from a JSON object holding two String keys, feedType and pro, with one
 * String adapter serving both. fromJson requires both keys with non-null values and ignores any
 * other key; toJson writes both in a fixed order.
 */
package com.sohu.spotlight.model.data

import androidx.compose.runtime.internal.StabilityInferred
import com.sohu.spotlight.model.data.RequestEntity.ResourceParam.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class RequestEntity_ResourceParam_ContextJsonAdapter(moshi: Moshi) : JsonAdapter<Context>() {
    /**
     * Index 0 is feedType and 1 is pro, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feedType", "pro")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "feedType")

    override fun fromJson(reader: JsonReader): Context {
        reader.beginObject()
        var feedType: String? = null
        var pro: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    feedType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedType", "feedType", reader)
                }
                1 -> {
                    // A repeated pro key overwrites the earlier value, while a JSON null throws
                    // instead.
                    pro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pro", "pro", reader)
                }
            }
        }
        reader.endObject()
        // If both keys are missing, feedType is reported because its argument is evaluated first.
        return Context(
                feedType = feedType ?: throw Util.missingProperty("feedType", "feedType", reader),
                pro = pro ?: throw Util.missingProperty("pro", "pro", reader)
        )
    }

    override fun toJson(writer: JsonWriter, context: Context?) {
        if (context == null) {
            // A null Context is not written as JSON null; wrapping with nullSafe() gives that
            // behavior.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feedType")
        stringAdapter.toJson(writer, context.feedType)
        writer.name("pro")
        stringAdapter.toJson(writer, context.pro)
        writer.endObject()
    }

    override fun toString(): String {
        // 57 = 21 + 35 + 1, the exact length of the result.
        return StringBuilder(57)
                .append("GeneratedJsonAdapter(")
                .append("RequestEntity.ResourceParam.Context")
                .append(')')
                .toString()
    }
}
