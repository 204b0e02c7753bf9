/*
 * Chooses the storage backend: a default type, or a serialized type that carries the serializer to
 * use.
 */
package storage

sealed class StorageType {

    object DefaultType : StorageType()

    class SerializedType(val serializer: Serializer) : StorageType()
}
