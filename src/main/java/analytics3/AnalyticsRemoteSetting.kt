/*
 * Holds one remote setting as a key and value pair, compared by value.
 */
package analytics3

class AnalyticsRemoteSetting(
    private val key: String,
    private val value: String
) {

    fun getKey() = key

    fun getValue() = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsRemoteSetting) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Computes 31 × key hash + value hash, using the same fields as equals, so equal settings get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnalyticsRemoteSetting(key=$key, value=$value)"
    }
}
