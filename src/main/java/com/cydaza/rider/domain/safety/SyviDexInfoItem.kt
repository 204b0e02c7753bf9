package com.cydaza.rider.domain.safety

import cache.Keyed

/**
 * An entry of the safety centre that the server sends (a tip or a link): its style ("list_item" or
 * "highlight_item") is [type]; a [targetUrl] opens a page, else its [details] show.
 */
data class SyviDexInfoItem(
    val id: String,
    val type: String,
    val title: String,
    val subtitle: String? = null,
    val targetUrl: String? = null,
    val details: List<String> = emptyList(),
) : Keyed<String> {
    override val key: String get() = id
}
