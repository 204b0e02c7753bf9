/*
 * Title text for a menu item: either absent (Empty) or a fixed literal string.
 */
package com.cydaza.rider.domain.menu

sealed class ItemTitle {
    object Empty : ItemTitle()
    class Literal(val value: String) : ItemTitle()
}
