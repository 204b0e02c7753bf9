/*
 * Runs one chat room screen. It looks up the room named by an intent extra through the Hermes
 * client, applies the client's theme, then wires the message list, the horizontal suggestion list,
 * the text input and the header buttons to a presenter that is created with this activity as its
 * ChatView and drives the screen through those callbacks. If the client is not initialized or no
 * room matches, the activity finishes. A new intent repeats the lookup and binding on the same
 * instance. Companion state records the open room id and the resumed state, so other code can ask
 * whether a given room is the one on screen.
 */
package com.cydaza.hermes.presentation.chat

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import chat.adapter.ChatMessageAdapter
import chat.adapter.ThemeAwareAdapter
import com.solvovo.passenger.android.R
import com.cydaza.hermes.databinding.ActivityChatBinding
import app.chat.presenter.ChatPresenter
import app.chat.presenter.ChatView
import hermes.chat2.ChatRoom
import hermes.chat2.HermesClient
import hermes.chat2.HermesConfiguration
import viewbinding.ViewBindingDelegate as ViewBindingProperty
import hermes.chat.ChatFactoryDelegate
import app.chat2.ChatMessage
import app.chat2.ChatRoomConfiguration
import app.chat2.Disclaimer
import app.chat2.MessageContent
import recycler.typed.TypedAdapter
import tracking.ChatOpenedTracker
import utils.addTextWatcher
import utils.dial
import app.ui.hide
import utils.hideKeyboard
import utils.injectDependencies
import coil3.load
import utils.scrollToBottom
import utils.setVisible
import app.ui.show
import utils.toggleVisibility
import kotlin.text.Regex
import kotlin.text.RegexOption

internal class ChatActivity : AppCompatActivity(), ChatView, TypedAdapter.ItemClickListener<MessageContent> {
    /**
     * Set by loadChatRoom and cleared in onDestroy. Its participants-changed callback finishes the
     * activity.
     */
    private var chatRoom: ChatRoom? = null
    private var suggestionsAdapter: TypedAdapter<MessageContent>? = null
    private var messagesAdapter: TypedAdapter<ChatMessage>? = null
    private var presenter: ChatPresenter? = null
    /**
     * Only assigned in setupChatServices, which runs through bindChatRoom; onResume reads it.
     */
    private lateinit var sendChatOpenedEvent: ChatOpenedTracker

    /**
     * Last keyboard state seen by the layout listener, so the callback fires only when the state
     * flips.
     */
    private var keyboardVisible = false

    private val binding by ViewBindingProperty(ActivityChatBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDependencies()

        // The theme is set before setContentView so the inflated views pick it up.
        val chatRoom = loadChatRoom()

        if (chatRoom != null) {
            applyTheme(chatRoom.clientConfiguration)
            setContentView(binding.root)
            bindChatRoom(chatRoom)
        } else {
            finish()
        }

        // Runs after the branch above; if no room was found the presenter is still null and
        // nothing is sent.
        intent?.getStringExtra("CHAT_INITIAL_MESSAGE")?.let {
            if (it.isNotBlank()) {
                presenter?.sendFreeText(it)
            }
        }
    }

    /**
     * Clears the shared room id and notification flag and detaches the participant callback so the
     * room no longer holds a reference that would finish this activity.
     */
    override fun onDestroy() {
        presenter?.onStop()
        presenter = null
        currentChatRoomId = null
        chatRoom?.setOnParticipantsChanged(null)
        chatRoom = null
        notificationHandled = false
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first so loadChatRoom reads the new extras; the old presenter is stopped
        // before bindChatRoom replaces it. The theme is not re-applied here.
        setIntent(intent)
        presenter?.onStop()

        initDependencies()

        loadChatRoom()?.let { chatRoom ->
            bindChatRoom(chatRoom)
        } ?: finish()
    }

    override fun onResume() {
        super.onResume()
        initDependencies()

        // resumed feeds isCurrentChatRoom; initDependencies also clears unread counts on the
        // current room.
        notificationHandled = false
        resumed = true
        sendChatOpenedEvent.sendChatOpenedEvent()
    }

    override fun onPause() {
        initDependencies()

        resumed = false
        notificationHandled = false
        super.onPause()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun showMessageSuggestions(messageSuggestions: List<MessageContent>?) {
        // A null list leaves the current suggestions unchanged.
        messageSuggestions?.let { suggestionsAdapter?.setItems(it.toTypedArray()) }
    }

    override fun showEmptyState() {
        // Besides hiding the options button, the phone button's end margin is zeroed.
        binding.imageViewChatMoreOptionsButton.hide()
        (binding.imageViewChatPhoneButton.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 0
    }

    override fun showChatRoom(chatRoom: ChatRoom) {
        binding.textViewChatTitle.text = chatRoom.currentConfiguration.interlocutor.name
        binding.imageViewChatAvatar.load(chatRoom.currentConfiguration.interlocutor.image)
        binding.imageViewChatPhoneButton.setVisible {
            // The phone button shows only when the interlocutor has a non-blank phone and the
            // client enables the phone option.
            !chatRoom.currentConfiguration.interlocutor.phone.isNullOrBlank() &&
                chatRoom.clientConfiguration.isPhoneOptionEnabled()
        }
    }

    override fun showMessages(messages: List<ChatMessage>) {
        val onPhoneNumberClick = object : TypedAdapter.ItemClickListener<ChatMessage> {
            override fun onItemClick(item: ChatMessage) {
                item.text?.let { text ->
                    // Prefers the first phone-number-like sequence found in the message text
                    val phoneNumber = Regex("[\\+\\(]?\\d[0-9 \\-\\(\\)]*\\d", RegexOption.IGNORE_CASE).find(text)?.value

                    phoneNumber?.let {
                        presenter?.sendPhoneMessage(it)
                    } ?: run {
                        // Without a match the whole message text is passed on instead.
                        presenter?.sendPhoneMessage(text)
                    }
                }
            }
        }

        messagesAdapter?.setItems(
            messages.toTypedArray(),
            onItemClickListener = onPhoneNumberClick,
            onDataSetChanged = { updateMessagesLayout() },
        )
    }

    override fun showDisclaimer(disclaimer: Disclaimer) {
        binding.disclaimerView.setDisclaimer(disclaimer)
        // The disclaimer content is set but kept hidden; showError is what reveals it.
        binding.disclaimerView.hide()
    }

    override fun showError() {
        binding.disclaimerView.show()
    }

    override fun onItemClick(item: MessageContent) {
        presenter?.sendSuggestion(item)
        // Tapping a suggestion sends it and closes the keyboard.
        hideKeyboard(this, binding.editTextChatMessage)
    }

    override fun setInputEnabled(enabled: Boolean) {
        binding.relativeLayoutChatSendMessageContainer.setVisible { enabled }
    }

    override fun setInterlocutorAvailable(available: Boolean) {
        // The phone button is only dimmed, not disabled, so it still takes clicks.
        binding.imageViewChatPhoneButton.alpha = if (available) 1f else 0.2f
    }

    override fun showDialog(dialogFragment: DialogFragment) {
        dialogFragment.show(supportFragmentManager, dialogFragment.tag)
    }

    private fun initDependencies() {
        // Called from several lifecycle methods; also marks the current room read if one is
        // loaded.
        injectDependencies(this)
        chatRoom?.clearUnread()
    }

    private fun loadChatRoom(): ChatRoom? {
        if (!HermesClient.isInitialized()) return null
        // A missing extra becomes an empty id for the lookup. currentChatRoomId becomes null when
        // no room is found.
        val chatRoomId = intent?.getStringExtra("CHAT_ROOM_ID_PARAM") ?: ""
        chatRoom = (HermesClient.instance.findChatRoom(chatRoomId)).also {
            it?.setOnParticipantsChanged { finish() }
        }
        currentChatRoomId = chatRoom?.chatRoomId

        return chatRoom
    }

    private fun bindChatRoom(chatRoom: ChatRoom) {
        // Send stays disabled until the text watcher sees non-blank input. Adapters are created
        // before updateEmptyState and before the presenter starts, so its first callbacks have
        // lists to fill.
        binding.sendButton.isEnabled = false
        setupClickListeners()
        setupMessagesList(chatRoom.currentConfiguration)
        setupSuggestions()
        updateEmptyState()
        setupChatServices(chatRoom)
        chatRoom.clearUnread()

        // Each bind adds a global layout listener on the root view.
        addKeyboardListener { isVisible ->
            updateSuggestionVisibility(isVisible)
        }
    }

    private fun applyTheme(configuration: HermesConfiguration) {
        setTheme(configuration.theme.resource)
    }

    private fun setupMessagesList(chatRoomConfiguration: ChatRoomConfiguration) {
        messagesAdapter = TypedAdapter(
            emptyArray<ChatMessage>(),
            ChatMessageAdapter(chatRoomConfiguration.user.id),
        )
        binding.recyclerViewChatMessages.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false,
        )
        binding.recyclerViewChatMessages.adapter = messagesAdapter
    }

    private fun addKeyboardListener(onKeyboardStateChange: (Boolean) -> Unit) {
        binding.layoutRoot.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            binding.layoutRoot.getWindowVisibleDisplayFrame(rect)

            // The keyboard counts as shown when more than 200dp of the window is covered
            val screenHeight = binding.layoutRoot.rootView.height
            // Covered height is the root view height minus the visible frame. Example: root 2400
            // px, visible frame 1500 px, density 3 gives 900 px, 300 dp, above 200, so the
            // keyboard counts as shown.
            val keypadHeight = screenHeight - (rect.bottom - rect.top)
            val density = resources.displayMetrics.density
            val heightDp = keypadHeight / density
            val isKeyboardNowVisible = heightDp > 200

            if (keyboardVisible != isKeyboardNowVisible) {
                keyboardVisible = isKeyboardNowVisible
                onKeyboardStateChange(isKeyboardNowVisible)
            }
        }
    }

    private fun updateMessagesLayout() {
        updateEmptyState()
        binding.recyclerViewChatMessages.scrollToBottom()
    }

    private fun setupChatServices(chatRoom: ChatRoom) {
        // The opened-event tracker and the presenter both come from the factory for this room;
        // onStart is called once they are assigned.
        sendChatOpenedEvent = ChatFactoryDelegate.createChatModel(chatRoom)
        presenter = ChatFactoryDelegate.createPresenter(this, chatRoom)
        presenter?.onStart()
    }

    private fun setupSuggestions() {
        suggestionsAdapter = TypedAdapter(
            emptyArray<MessageContent>(),
            ThemeAwareAdapter(this),
        )
        suggestionsAdapter?.setListener(this)
        binding.recyclerViewChatMessageSuggestions.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false,
        )
        binding.recyclerViewChatMessageSuggestions.adapter = suggestionsAdapter
    }

    private fun updateEmptyState() {
        // A null adapter gives false here, so the empty container is shown.
        val isRecyclerVisible = messagesAdapter?.isEmpty() == false

        binding.linearLayoutChatEmptyMessageContainer.setVisible { isRecyclerVisible.not() }
        binding.recyclerViewChatMessages.setVisible { isRecyclerVisible }
    }

    private fun setupClickListeners() {
        with(binding) {
            layoutRoot.setOnClickListener { hideKeyboard(this@ChatActivity, editTextChatMessage) }
            imageViewChatPhoneButton.setOnClickListener { presenter?.callPhone() }
            backButton.setOnClickListener { finish() }
            imageViewChatMoreOptionsButton.setOnClickListener { showLeaveChatDialog() }
            linearLayoutChatEmptyMessageContainer.setOnClickListener {
                hideKeyboard(this@ChatActivity, editTextChatMessage)
            }
            editTextChatMessage.addTextWatcher { updateSendButton(it) }
            sendButton.setOnClickListener {
                // The raw field text is sent, then the field is cleared.
                presenter?.sendFreeText(editTextChatMessage.text.toString())
                editTextChatMessage.setText(null)
            }
        }
    }

    private fun showLeaveChatDialog() {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.chat_leave_dialog_title)
            setMessage(R.string.chat_leave_dialog_message)
            setNegativeButton(R.string.chat_leave_dialog_cancel, null)
            setPositiveButton(R.string.chat_leave_dialog_confirm) { _, _ ->
                presenter?.showReportDialog(this@ChatActivity) { showAlertDialog() }
            }
        }.create().show()
    }

    private fun updateSendButton(editable: Editable) {
        // Whitespace-only input keeps the send button disabled.
        binding.sendButton.isEnabled = !editable.isBlank()
    }

    override fun dialPhoneNumber(phoneNumber: String?) {
        // A null number skips dialing and the call callback, but the activity still finishes.
        phoneNumber?.let {
            dial(this, phoneNumber)
            chatRoom?.onCallDone?.invoke()
        }
        finish()
    }

    private fun updateSuggestionVisibility(show: Boolean) {
        // Driven by the keyboard state, then scrolls so the last message stays in view after the
        // resize.
        binding.recyclerViewChatMessageSuggestions.toggleVisibility { show }
        binding.recyclerViewChatMessages.scrollToBottom()
    }

    private fun showAlertDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.chat_leave_failed_title)
            .setMessage(R.string.chat_leave_failed_message)
            .setPositiveButton(R.string.chat_leave_failed_ok, null)
            .create()
            .show()
    }

    /**
     * Process-wide state shared by all instances, reset by onDestroy and the pause and resume
     * hooks.
     */
    companion object {
        private var resumed: Boolean = false
        private var notificationHandled: Boolean = false
        private var currentChatRoomId: String? = null
        fun getCurrentChatRoomId(): String? = currentChatRoomId
        fun isResumed(): Boolean = resumed
        fun getNotificationHandled(): Boolean = notificationHandled

        /**
         * True only while a chat screen is resumed and the given id equals the loaded room's id.
         */
        fun isCurrentChatRoom(chatRoomId: String): Boolean =
            isResumed() && chatRoomId == getCurrentChatRoomId()

        fun setNotificationHandled(value: Boolean) {
            notificationHandled = value
        }
    }
}
