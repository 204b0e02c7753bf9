/*
 * Builds a Storage for a namespace. The default type yields shared-preferences storage. A
 * serialized type yields file storage under the context's cache directory, using that type's
 * serializer.
 */
package storage

import android.content.Context
import app.storage.FileStorage
import app.storage.FileTextAccess
import app.storage.SharedPreferencesStorage
import java.io.File

object StorageFactory {

    /**
     * @param namespace by default the same as file name as well
     */
    fun create(
        namespace: String,
        context: Context,
        type: StorageType,
        identifier: String?
    ): Storage {
        return when (type) {

            is StorageType.DefaultType -> SharedPreferencesStorage(namespace, context)

            is StorageType.SerializedType -> {
                // The identifier is added after a dot: namespace "rides" with identifier "42"
                // gives "rides.42", and a null identifier leaves "rides". The cache directory
                // still uses the bare namespace.
                val fileName = namespace + if (identifier == null) "" else ".${identifier}"
                FileStorage(
                    namespace = fileName,
                    cacheDirectory = cacheFile(namespace, context),
                    file = cacheFile(fileName, context),
                    serializer = type.serializer,
                    textAccess = FileTextAccess()
                )
            }
        }
    }

    fun cacheFile(namespace: String, context: Context) = File("${context.cacheDir.path}/${namespace}")
}
