/*
 * Converts the ContentData record to and from a JSON object with nine required keys: seven
 * strings, a string array under "cover" and an integer under "pv". One String adapter serves every
 * string key, with separate adapters for the list and the integer, all created from the same Moshi
 * instance. Reading fills one nullable local per key and builds the record only after endObject.
 * As a result, any key that is null in the JSON or absent throws an error naming it. Writing emits
 * all nine keys in option order.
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
class SpotlightEntity_Root_Data_ResourceData_ContentDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpotlightEntity.Root.Data.ResourceData.ContentData>() {
  /**
   * The position in this list is the index matched in fromJson, so "pv" is 4 and "id" is 8;
   * inserting a key shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brief", "cover", "extraInfo",
 "icon", "pv", "title", "url", "authorId", "id")

  /**
   * The name "brief" only labels the adapter; it serves brief, extraInfo, icon, title, url,
   * authorId and id alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brief")

  private val coverAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "cover")

  private val pvAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pv")

  @Volatile
  private var constructor:
      Constructor<SpotlightEntity.Root.Data.ResourceData.ContentData>? = null

  override fun fromJson(reader: JsonReader): SpotlightEntity.Root.Data.ResourceData.ContentData {
    var brief: String? = null
    var cover: List<String>? = null
    var extraInfo: String? = null
    var icon: String? = null
    var pv: Int? = null
    var title: String? = null
    var url: String? = null
    var authorId: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched key returns -1 and is skipped along with its value, so extra fields do not
      // stop parsing.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> brief = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brief", "brief", reader)
        1 -> cover = coverAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "cover", reader)
        2 -> extraInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extraInfo", "extraInfo", reader)
        3 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        // pv is read through the int adapter, so a value such as 12.5 or "abc" fails here, before
        // the null check is reached.
        4 -> pv = pvAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pv", "pv", reader)
        5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        6 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        7 -> authorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorId", "authorId", reader)
        8 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
      }
    }
    reader.endObject()
    // Every field uses missingProperty, so an object that omits even one of the nine keys cannot
    // be decoded; because of the check order, a missing brief is reported first.
    return SpotlightEntity.Root.Data.ResourceData.ContentData(  
        brief = brief ?: throw Util.missingProperty("brief", "brief", reader),
        cover = cover ?: throw Util.missingProperty("cover", "cover", reader),
        extraInfo = extraInfo ?: throw Util.missingProperty("extraInfo", "extraInfo", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        pv = pv ?: throw Util.missingProperty("pv", "pv", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        authorId = authorId ?: throw Util.missingProperty("authorId", "authorId", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader))
  }

  override fun toJson(writer: JsonWriter, value: SpotlightEntity.Root.Data.ResourceData.ContentData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // The output always contains all nine keys, since each field of the record is passed straight
    // to its adapter.
    writer.beginObject()
    writer.name("brief")
    stringAdapter.toJson(writer, value.brief)
    writer.name("cover")
    coverAdapter.toJson(writer, value.cover)
    writer.name("extraInfo")
    stringAdapter.toJson(writer, value.extraInfo)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("pv")
    pvAdapter.toJson(writer, value.pv)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("authorId")
    stringAdapter.toJson(writer, value.authorId)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  /**
   * 72 is the exact length of the result: 21 for the prefix, 50 for the qualified type name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("SpotlightEntity.Root.Data.ResourceData.ContentData").append(')')
  }
}
