/*
 * Holds the ids of the last read and the last chat log, and gives the same constant key for every
 * instance.
 */
package com.cydaza.rider.domain.support.chat.log

import com.cydaza.rider.domain.utils.DontObfuscate

import storage.Keyed

@DontObfuscate
data class SupportChatLog(
    val lastReadChatLogId: String? = null,
    val lastChatLogId: String? = null
): Keyed<String> {
    /**
     * The key ignores both ids, so two logs with different ids still share one key.
     */
    override fun getKey(): String {
        return SUPPORT_CHAT_LOG
    }

    companion object {
        const val SUPPORT_CHAT_LOG = "support_chat_log"
    }
}
