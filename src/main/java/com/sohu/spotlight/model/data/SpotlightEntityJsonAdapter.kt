/*
 * Converts SpotlightEntity to and from a JSON object holding one field under a fixed numeric key,
 * and hands the nested Root to an adapter taken from the shared Moshi instance. fromJson matches
 * names against a prebuilt option table, parses the matching value and skips the rest; toJson
 * writes the same one-field shape.
 */
package com.sohu.spotlight.model.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class SpotlightEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SpotlightEntity>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "1631503681165121556")

  private val rootAdapter: JsonAdapter<SpotlightEntity.Root> = moshi.adapter<SpotlightEntity.Root>(
      SpotlightEntity.Root::class.java, emptySet(),
      "root")

  override fun fromJson(reader: JsonReader): SpotlightEntity {
    var root: SpotlightEntity.Root? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Returns 0 for the known key and -1 for any other, so unknown fields are skipped; a
      // repeated key overwrites the earlier root.
      when (reader.selectName(options)) {
        0 -> {
          root = rootAdapter.fromJson(reader) ?: throw Util.unexpectedNull("root",
              "1631503681165121556", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Fails when the key never appeared, because root has no default value.
    return SpotlightEntity(
        root = root ?: throw Util.missingProperty("root", "1631503681165121556", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SpotlightEntity?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("1631503681165121556")
    rootAdapter.toJson(writer, value_.root)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("SpotlightEntity").append(')') }
}
