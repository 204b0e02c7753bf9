/*
 * Hosts the support chat. On first creation it hands the stored SupportChatScreen state to the
 * view model, and it closes as soon as the view model sends an event.
 */
package com.cydaza.rider.presentation.supportchat

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.SupportChatBinding
import app.viewstate.ViewStateReader
import com.cydaza.rider.RiderApplication
import javax.inject.Inject
import kotlinx.coroutines.launch
import presentation.base.BaseResultActivity
import supportscreen.SupportChatScreen
import viewmodel.ViewModelFactory

/**
 * The screen that hosts the support chat (AppDestination.SUPPORT_CHAT, keyed by SupportChatView);
 * the help section and support links open it after saving its SupportChatState.
 */
class SupportChatActivity : BaseResultActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var viewStateReader: ViewStateReader

    private val viewModel: SupportChatViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(SupportChatBinding.inflate(layoutInflater).root)
        // Any event finishes the activity; the view model's only Event is Close.
        lifecycleScope.launch { viewModel.events.collect { finish() } }
        // Skipped after recreation, so the chat is not started twice. A null state makes start()
        // complete empty, which sends Close.
        if (savedInstanceState == null) viewModel.start(viewStateReader.consumeState(SupportChatScreen::class))
    }
}
