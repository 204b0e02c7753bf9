/*
 * Serializes a SupplementType with Gson as a one-field JSON object holding its value string, and
 * reads that shape back by passing the string to SupplementType.from.
 */
package com.cydaza.rider.domain.estimate

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class SupplementTypeAdapter : TypeAdapter<SupplementType>() {
    override fun write(out: JsonWriter?, value: SupplementType?) {
        // A null value writes nothing at all, not even a JSON null.
        if (value != null) {
            out?.beginObject()
            out?.name("value")?.value(value.value)
            out?.endObject()
        }
    }

    override fun read(reader: JsonReader?): SupplementType {
        var value = ""
        reader?.apply {
            beginObject()
            // Only the first name in the object is checked, and if it is not value the string
            // stays empty.
            if (nextName() == "value") {
                value = nextString()
            }
            endObject()
        }
        return SupplementType.from(value)
    }
}
