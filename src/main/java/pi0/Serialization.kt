// Scrambled names of kotlinx.serialization strategies.
package pi0

typealias e_2<T> = kotlinx.serialization.KSerializer<T>
typealias d_2<T> = kotlinx.serialization.DeserializationStrategy<T>
typealias r_2<T> = kotlinx.serialization.SerializationStrategy<T>
