package app.image.keyer

import app.image.request.Options

/**
 * Interface for mapping data types to a String key.
 */
interface Keyer<in T : Any> {

    /**
     * Return the String key for this [data], or null if there is none.
     */
    fun key(data: T, options: Options): String?
}
