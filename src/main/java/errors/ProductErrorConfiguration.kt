package errors

/** What the vehicle selector's error view shows when no product can be offered. */
data class ProductErrorConfiguration(val title: String?, val message: String)
