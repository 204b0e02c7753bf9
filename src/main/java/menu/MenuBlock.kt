package menu

/**
 * One block of the side menu, drawn in [order]; [id] is its section's id.
 */
abstract class MenuBlock(val id: String, val order: Int)

/** Every item of a block: what a tap reports. */
typealias MenuItem = MenuItem2
