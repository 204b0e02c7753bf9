package app.miverio

interface Clearable {
    /**
     * MiveRioRepository implements this by emptying its page and detail caches.
     */
    fun clear()
}
