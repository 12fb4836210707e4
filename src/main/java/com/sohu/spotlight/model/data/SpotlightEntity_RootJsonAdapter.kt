/*
 * Converts between a JSON object with the keys "code" and "data" and a SpotlightEntity.Root. The
 * string goes through a String adapter, and the array goes through a List adapter of Root.Data
 * taken from the same Moshi instance, which resolves the nested Data adapter. While reading, a bit
 * mask records whether "data" appeared. If it did, the constructor is called directly; otherwise a
 * defaults constructor, found by reflection and cached in a volatile field, supplies the missing
 * value. Writing emits both keys in a fixed order.
 */
package com.sohu.spotlight.model.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SpotlightEntity_RootJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpotlightEntity.Root>() {
  /**
   * The position in this list is what selectName returns, so 0 is "code" and 1 is "data";
   * reordering it means updating the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "data")

  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  private val dataAdapter: JsonAdapter<List<SpotlightEntity.Root.Data>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SpotlightEntity.Root.Data::class.java), emptySet(),
      "data")

  /**
   * Looked up only on the first read that lacks "data". Concurrent callers may both do the lookup,
   * and each stores an equal constructor.
   */
  @Volatile
  private var constructor: Constructor<SpotlightEntity.Root>? = null

  override fun fromJson(reader: JsonReader): SpotlightEntity.Root {
    var code: String? = null
    var data: List<SpotlightEntity.Root.Data>? = null
    // Bit 1 is cleared once "data" has been read; -3 means no default is needed.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for either key throws instead of being stored, and a repeated key
        // overwrites the earlier value.
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> {
          data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    if (mask0 == -3) {
      return SpotlightEntity.Root(  
          code = code ?: throw Util.missingProperty("code", "code", reader),
          data = data ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.sohu.spotlight.model.data.SpotlightEntity.Root.Data>")
      )
    }
    // Missing values are filled in by the synthetic defaults constructor.
    val localConstructor = this.constructor ?: SpotlightEntity.Root::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructor = it
    }
    // The arguments match the declared signature: code, data (null when the key was absent), the
    // mask, and the marker parameter.
    return localConstructor.newInstance(code ?: throw Util.missingProperty("code", "code", reader),
        data, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: SpotlightEntity.Root?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value.code)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SpotlightEntity.Root").append(')')
  }
}
