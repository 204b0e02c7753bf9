package app.raltanor

/**
 * Banner count store. IxdeNiaResource resets it on every recharge call.
 */
interface IxdeNiaBannerDataSource {
    fun dismiss()
    fun reset()
    fun count(): Int
}
