/*
 * Wraps an optional map of extra info whose value type is left unspecified.
 */
package journey

import java.util.HashMap

data class NordaVanPSD2Info(
    val extraInfo: HashMap<String, *>?
)
