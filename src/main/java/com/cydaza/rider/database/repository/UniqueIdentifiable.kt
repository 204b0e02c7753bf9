package com.cydaza.rider.database.repository

import cache.Keyed

/**
 * Ensures only one item of a certain class can be stored, as every instance shares the same key.
 * To define such behavior, you just need to implement this interface instead of [Keyed],
 * so you don't have to define any key for this.
 */
interface UniqueIdentifiable : Keyed<String> {
    /**
     * Every instance returns this same constant, so the key never distinguishes instances.
     */
    override val key: String
        get() = "UNIQUE"

    companion object {
        fun getDefaultKey(item: UniqueIdentifiable): String = "UNIQUE"
    }
}
