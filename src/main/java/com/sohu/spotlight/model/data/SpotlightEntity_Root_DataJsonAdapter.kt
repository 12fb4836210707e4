/*
 * Reads and writes a SpotlightEntity.Root.Data as a JSON object with one required key,
 * "resourceData". Its value is handled by the ResourceData adapter fetched from Moshi at
 * construction. Unknown keys are skipped while reading, and writing needs a non-null value.
 */
package com.sohu.spotlight.model.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class SpotlightEntity_Root_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpotlightEntity.Root.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("resourceData")

  private val resourceDataAdapter: JsonAdapter<SpotlightEntity.Root.Data.ResourceData> =
      moshi.adapter(SpotlightEntity.Root.Data.ResourceData::class.java, emptySet(), "resourceData")

  override fun fromJson(reader: JsonReader): SpotlightEntity.Root.Data {
    var resourceData: SpotlightEntity.Root.Data.ResourceData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields 0 for "resourceData" and -1 for any other key; that key's name and value
      // are then consumed so the reader stays aligned.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> resourceData = resourceDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resourceData", "resourceData", reader)
      }
    }
    reader.endObject()
    // A missing key throws a missing-property error here, while an explicit null was already
    // rejected inside the loop.
    return SpotlightEntity.Root.Data(  
        resourceData = resourceData ?: throw Util.missingProperty("resourceData", "resourceData", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SpotlightEntity.Root.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("resourceData")
    resourceDataAdapter.toJson(writer, value.resourceData)
    writer.endObject()
  }

  /**
   * 47 is the exact length of the result: 21 for the prefix, 25 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SpotlightEntity.Root.Data").append(')')
  }
}
