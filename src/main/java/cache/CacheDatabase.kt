/*
 * Keeps one shared CacheDatabase, lazily built on the application context; later calls return it
 * and ignore their databaseName argument.
 */
package cache

import android.content.Context

class CacheDatabase(ctx: Context, databaseName: String) : CacheDatabaseHelper(ctx, databaseName) {
  companion object {

    private var instance: CacheDatabase? = null

    @Synchronized
    @JvmOverloads
    fun getInstance(ctx: Context, databaseName: String = "Acme"): CacheDatabase {
      if (instance == null) {
        instance = CacheDatabase(ctx.applicationContext, databaseName)
      }
      return instance!!
    }

  }
}
