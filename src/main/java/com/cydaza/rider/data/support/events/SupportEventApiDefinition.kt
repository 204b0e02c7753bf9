package com.cydaza.rider.data.support.events

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import supportevents.ChatMessageSentEvent
import supportevents.ChatPhoneTapEvent

/**
 * Retrofit service connecting to the backend API responsible for reporting native Support events
 * into the analytics pipeline using the following routes:
 *
 * [POST] /rider/api/v1/support/events/chat_message_sent
 * [POST] /rider/api/v1/support/events/chat_phone_tap
 */
interface SupportEventApiDefinition {

    /**
     * Both tracking calls return Completable: response bodies are discarded, and callers learn
     * only whether each POST succeeded.
     */
    @POST("/rider/api/v1/support/events/chat_message_sent")
    fun trackChatMessageSent(@Body event: ChatMessageSentEvent): Completable

    @POST("/rider/api/v1/support/events/chat_phone_tap")
    fun trackChatPhoneTap(@Body event: ChatPhoneTapEvent): Completable
}
