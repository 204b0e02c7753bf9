/*
 * A menu block that carries only the app version text, beside the id and order every MenuBlock
 * takes.
 */
package menu

class AppVersionItem(
    id: String,
    order: Int,
    val appVersion: String,
) : MenuBlock(id, order)
