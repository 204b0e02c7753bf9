// Scrambled name of kotlinx.serialization's Json.
package ui0

typealias b_2 = kotlinx.serialization.json.Json
