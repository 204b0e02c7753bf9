/*
 * Provides a shared SerializersModule built from five empty maps and false.
 */
package serializersmodule


val emptyModule: SerializersModule = SerializersModuleImpl(
    emptyMap(), emptyMap(), emptyMap(),
    emptyMap(), emptyMap(), false
)
