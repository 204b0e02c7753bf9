package brazebundle

import android.os.Bundle
import com.braze.models.outgoing.BrazeProperties

/** Adds each of the bundle's values to the given properties under its key, and returns them. */
fun Bundle.toBrazeProperties(properties: BrazeProperties): BrazeProperties = properties.also {
    keySet().forEach { key -> it.addProperty(key, get(key)) }
}
