package com.cydaza.rider.presentation.supportchat

import analytics3.AnalyticsTrackerBase
import app.support.chat.SupportChatSessionSupplier
import app.support.chat.SupportChatSessionWriter
import app.threading.SchedulersProvider
import app.threading.applyMaybeScheduler
import chatscreen.SupportChatPresenter
import com.cydaza.rider.domain.support.chat.SupportChatSession
import io.reactivex.Observable
import viewmodel.BaseViewModel

/**
 * The support chat screen: a link's chat is kept as the rider's session (its token resumes it later)
 * and started; a resumed chat starts with the session's token. The screen closes once the chat has
 * shown its own screen or failed to start.
 */
class SupportChatViewModel(
    private val sessionWriter: SupportChatSessionWriter,
    private val sessionSupplier: SupportChatSessionSupplier,
    private val analyticsService: AnalyticsTrackerBase,
    private val supportChat: SupportChatPresenter,
    private val schedulers: SchedulersProvider,
) : BaseViewModel<Unit, SupportChatViewModel.Event>(Unit) {

    sealed class Event {
        data object Close : Event()
    }

    fun start(state: SupportChatState?) {
        metadataOf(state).firstElement()
            .applyMaybeScheduler(schedulers)
            .subscribe(
                { metadata -> supportChat.startChat(metadata) { sendEvent(Event.Close) } },
                { sendEvent(Event.Close) },
                { sendEvent(Event.Close) },
            )
            .track()
    }

    private fun metadataOf(state: SupportChatState?): Observable<SupportChatMetadata> = when (state) {
        is SupportChatState.WithMetadata ->
            sessionWriter.saveSession(SupportChatSession(SupportChatSession.Metadata(state.metadata.token))).map { state.metadata }
        SupportChatState.Resume ->
            sessionSupplier().map { SupportChatMetadata(it.metadata?.messagingToken, emptyMap()) }
        null -> Observable.empty()
    }
}
