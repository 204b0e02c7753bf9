/*
 * Pairs a trace string with a DebugLog and defines equality, hashing and text by hand. Equality
 * compares trace by value and debugInfo through DebugLog's equals, which DebugLog does not
 * override, so it compares by identity.
 */
package diagnostics

data class TraceInfo(val trace: String,
                val debugInfo: DebugLog) {

        override fun equals(other: Any?): Boolean {
                if (this === other) {
                        return true
                }
                if (other !is TraceInfo) {
                        return false
                }
                if (this.trace != other.trace) {
                        return false
                }
                if (this.debugInfo != other.debugInfo) {
                        return false
                }
                return true
        }

        override fun hashCode(): Int {
                // Hashes trace and debugInfo with the same fields that equals compares.
                return this.trace.hashCode() * 31 + this.debugInfo.hashCode()
        }

        override fun toString(): String {
                // Embeds DebugLog.toString, which locks that log and prints all of its sorted
                // entries.
                return "TraceInfo(trace=${this.trace}, debugInfo=${this.debugInfo})"
        }
}
