/*
 * Converts `RequestEntity` to and from JSON with Moshi. The constructor gets delegate adapters
 * from the given Moshi instance, and both directions use them. `fromJson` collects each known key
 * into a nullable local, then builds the entity. It fails if any of the four keys is absent or
 * null. `toJson` writes the four fields in a fixed order, and nested `ResourceParam` values go
 * through the list adapter.
 */
package com.sohu.spotlight.model.data

import com.sohu.spotlight.model.data.RequestEntity.ResourceParam
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class RequestEntityJsonAdapter(moshi: Moshi) : JsonAdapter<RequestEntity>() {

  /**
   * The index of each name here is the branch number in `fromJson`, so reordering this list
   * changes which field a key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientType", "pvId", "resourceParam",
      "suv")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "clientType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pvId")

  /**
   * The parameterized `List<ResourceParam>` type lets Moshi find the element adapter for
   * `ResourceParam`.
   */
  private val listOfResourceParamAdapter: JsonAdapter<List<ResourceParam>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ResourceParam::class.java),
      emptySet(), "resourceParam")

  override fun fromJson(reader: JsonReader): RequestEntity {
    var clientType: Int? = null
    var pvId: String? = null
    var resourceParam: List<ResourceParam>? = null
    var suv: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // `selectName` returns the index of a matched name in `options`, or -1 for any other key.
      when (reader.selectName(options)) {
        0 -> clientType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientType",
            "clientType", reader)
        1 -> pvId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pvId", "pvId",
            reader)
        2 -> resourceParam = listOfResourceParamAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resourceParam", "resourceParam", reader)
        3 -> suv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suv", "suv", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A key that never appeared leaves its local null and fails here, while an explicit JSON null
    // has already failed above; for example, `{"clientType":1,"pvId":"a","resourceParam":[]}`
    // fails on the missing `suv`.
    return RequestEntity(
        clientType = clientType ?: throw Util.missingProperty("clientType", "clientType", reader),
        pvId = pvId ?: throw Util.missingProperty("pvId", "pvId", reader),
        resourceParam = resourceParam ?: throw Util.missingProperty("resourceParam",
            "resourceParam", reader),
        suv = suv ?: throw Util.missingProperty("suv", "suv", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RequestEntity?) {
    val value = requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("clientType")
    intAdapter.toJson(writer, value.clientType)
    writer.name("pvId")
    stringAdapter.toJson(writer, value.pvId)
    writer.name("resourceParam")
    listOfResourceParamAdapter.toJson(writer, value.resourceParam)
    writer.name("suv")
    stringAdapter.toJson(writer, value.suv)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RequestEntity").append(')')
  }
}
