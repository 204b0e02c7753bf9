/*
 * Copies every key of a Bundle into the given BrazeProperties as a string, via toString, so a null
 * value becomes "null", and returns that same properties object.
 */
package braze.bundle

import android.os.Bundle
import com.braze.models.outgoing.BrazeProperties

fun toBrazeProperties(bundle: Bundle, properties: BrazeProperties): BrazeProperties =
    bundle.copyBundleInto(properties)

fun Bundle.copyBundleInto(brazeProperties: BrazeProperties) =
    keySet().map { key ->
        brazeProperties.addProperty(key, get(key).toString())
    }.let { brazeProperties }
