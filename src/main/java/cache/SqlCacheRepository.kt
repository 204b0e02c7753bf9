package cache

import android.content.ContentValues
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import clock.Clock
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.google.gson.JsonSyntaxException
import logging.Logger

/**
 * Keeps one table per value class, with one row per key holding the serialized item.
 */
open class SqlCacheRepository<K, V: Keyed<K>>(private val version: Int,
                              private val timeProvider: Clock,
                              private val policies: List<ExpirationPolicy>,
                              private val database: CacheDatabaseHelper,
                              private val serializer: DataSerializer<K, V>,
                              clazz: Class<V>) :
        CacheDataSource<K, V> {

    /**
     * Named after the value class's simple name, so sources for classes sharing a simple name also
     * share one table.
     */
    private val tableName = clazz.simpleName

    override val priority: Int = 2

    /**
     * Stamped with the current clock time. putWithTimestamp keeps the caller's timestamp instead.
     */
    override fun put(value: V) = writeItem(toItem(value))

    override fun putAll(values: List<V>) {
        val items = values.map(::toItem)
        writeAll(items)
    }

    override fun putWithTimestamp(value: V, timestamp: Long) {
        val item = toItemWithTimestamp(value, timestamp)
        // Items whose isValid is false are skipped without any write.
        if (isValid(item)) {
            writeItem(item)
        }
    }

    override fun putAllWithTimestamps(values: List<Pair<V, Long>>) {
        val items = values.map { toItemWithTimestamp(it.first, it.second) }.filter { isValid(it) }
        writeAll(items)
    }

    @Suppress("TooGenericExceptionCaught")
    override fun get(key: K): CacheItem<V>? = try {
        database.use {
            readByKeyIn(key)
        }
    } catch (e: SQLiteException) {
        Logger.forObject(this).debug { "Capturing SQLiteException $e" }
        null
    } catch (e: JsonSyntaxException) {
        Logger.forObject(this).debug { "Capturing JsonSyntaxException $e" }
        // An unparsable row is deleted so later reads do not fail on it again; the caller sees a
        // miss.
        deleteByKey(key)
        null
    }

    override fun getAll(): List<CacheItem<V>>? = try {
        database.use {
            readAllIn()
        }
    } catch (e: SQLiteException) {
        Logger.forObject(this).debug { "Capturing SQLiteException $e" }
        null
    } catch (e: JsonSyntaxException) {
        Logger.forObject(this).debug { "Capturing JsonSyntaxException $e" }
        // One unparsable row drops the whole table, because the faulty row cannot be told apart
        // from the rest.
        deleteAll()
        null
    }

    override val validators: List<ExpirationPolicy> get() = policies

    override fun remove(key: K) {
        deleteByKey(key)
        // A null from getAll, which is what a read error returns, also counts as empty and drops
        // the table.
        clearIfEmpty()
    }

    override fun deleteAll() {
        dropTable()
    }

    private fun writeAll(items: List<CacheItem<V>>) {
        ensureTable()
        items.forEach { insertOrReplaceItem(it) }
    }

    private fun writeItem(item: CacheItem<V>) {
        ensureTable()
        insertOrReplaceItem(item)
    }

    private fun toItem(value: V): CacheItem<V> = CacheItem(value, version, timeProvider.currentTimeMillis())

    private fun toItemWithTimestamp(value: V, timestamp: Long): CacheItem<V> = CacheItem(value, version, timestamp)

    private fun CacheItem<V>.toContentValues(): ContentValues = ContentValues().apply {
        // Rows are keyed by key.toString(), so keys with equal string forms overwrite each other.
        put("_id", value.key.toString())
        put("data", serializer.serialize(this@toContentValues))
    }

    private fun createTable() = database.use {
        createTable(tableName, listOf(
                "`_id` TEXT PRIMARY KEY UNIQUE",
                "`data` TEXT"))
    }

    private fun ensureTable() {
        // The table is only created on the first write. Reads before that fail with
        // SQLiteException, which get and getAll turn into null.
        if (!database.use { tableExists(tableName) }) {
            createTable()
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun deleteByKey(key: K) = database.use {
        try {
            // A failed delete is only logged, so remove still goes on to clearIfEmpty.
            delete(tableName, "_id = ?", arrayOf(key.toString()))
        } catch (e: SQLiteException) {
            Logger.forObject(this).debug { "Capturing deletion error $e" }
        }
    }

    private fun clearIfEmpty() {
        val remaining = getAll()
        if (remaining.isNullOrEmpty()) {
            dropTable()
        }
    }

    private fun dropTable() = database.use { this.dropTable(tableName) }

    private fun SQLiteDatabase.readAllIn(): List<CacheItem<V>> {
        val cursor = query(tableName)
        try {
            return cursor.mapToList(itemReader)
        } finally {
            // Errors on close are ignored
            try {
                cursor.close()
            } catch (e: Exception) {
            }
        }
    }

    private fun SQLiteDatabase.readByKeyIn(key: K): CacheItem<V>? {
        val cursor = query(tableName, "_id = ?", arrayOf(key.toString()))
        try {
            return cursor.parseSingle(itemReader)
        } finally {
            // Errors on close are ignored
            try {
                cursor.close()
            } catch (e: Exception) {
            }
        }
    }

    // Falls back to a replace when a row with the same id already exists
    private fun insertOrReplaceItem(item: CacheItem<V>) {
        val contentValues = item.toContentValues()
        try {
            database.use {
                insertItemIn(contentValues)
            }
        } catch (ex: SQLiteConstraintException) {
            database.use {
                replaceItemIn(contentValues)
            }
        }
    }

    private fun SQLiteDatabase.insertItemIn(contentValues: ContentValues) = insertOrThrow(tableName, null, contentValues)

    private fun SQLiteDatabase.replaceItemIn(contentValues: ContentValues) = replace(tableName, null, contentValues)

    private val itemReader = CacheItemParser(serializer)
}
