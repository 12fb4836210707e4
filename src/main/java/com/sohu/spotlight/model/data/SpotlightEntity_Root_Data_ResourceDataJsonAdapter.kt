/*
 * Maps a SpotlightEntity.Root.Data.ResourceData to and from a JSON object holding "contentData",
 * an object decoded by the ContentData adapter, and "contentType", an integer. Both keys are
 * required. An explicit null throws during the loop, and a missing key throws when the result is
 * built after endObject. Other keys are skipped, and a later duplicate replaces the earlier value.
 */
package com.sohu.spotlight.model.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class SpotlightEntity_Root_Data_ResourceDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpotlightEntity.Root.Data.ResourceData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentData", "contentType")

  private val contentDataAdapter: JsonAdapter<SpotlightEntity.Root.Data.ResourceData.ContentData> =
      moshi.adapter(SpotlightEntity.Root.Data.ResourceData.ContentData::class.java, emptySet(),
      "contentData")

  /**
   * Int::class.java is the primitive int, so Moshi supplies its int adapter, which throws on a
   * fractional or non-numeric value rather than producing one.
   */
  private val contentTypeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "contentType")

  override fun fromJson(reader: JsonReader): SpotlightEntity.Root.Data.ResourceData {
    var contentData: SpotlightEntity.Root.Data.ResourceData.ContentData? = null
    var contentType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> contentData = contentDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("contentData", "contentData", reader)
        1 -> contentType = contentTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("contentType", "contentType", reader)
      }
    }
    reader.endObject()
    // Construction happens only after endObject, so a missing key is reported only once the whole
    // object has been consumed.
    return SpotlightEntity.Root.Data.ResourceData(  
        contentData = contentData ?: throw Util.missingProperty("contentData", "contentData", reader),
        contentType = contentType ?: throw Util.missingProperty("contentType", "contentType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SpotlightEntity.Root.Data.ResourceData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("contentData")
    contentDataAdapter.toJson(writer, value.contentData)
    // Keys are written in the same order as the options: contentData, then contentType.
    writer.name("contentType")
    contentTypeAdapter.toJson(writer, value.contentType)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("SpotlightEntity.Root.Data.ResourceData").append(')')
  }
}
