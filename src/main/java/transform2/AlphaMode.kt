/*
 * Lists the alpha handling choices: leave unchanged, translucent or opaque.
 */
package transform2

enum class AlphaMode { UNCHANGED, TRANSLUCENT, OPAQUE }
