package eventcounter

/** Where a count lives: for this session only, or on the device. */
enum class StorageMode { VOLATILE, PERSISTENT }
