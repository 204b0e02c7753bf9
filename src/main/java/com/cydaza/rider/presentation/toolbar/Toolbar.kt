/*
 * Hosts the app's toolbar as a FrameLayout that inflates its layout through a view binding and
 * shows one left-side control chosen by a ToolbarConfiguration. The avatar control is drawn with
 * Compose inside the binding's riderAvatar view and reads a single observable
 * ToolbarAvatarUIModel. The ToolbarView callbacks replace that model one field at a time, so each
 * change redraws the badges. A presenter found through the lateinit container is wired up in
 * onCreate and then driven by the host's onPause, onResume and onDestroy calls, while clicks go
 * out through the listener.
 */
package com.cydaza.rider.presentation.toolbar

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.dp
import app.binding.ToolbarBinding
import app.ui.hide
import app.ui.show
import avatar.AvatarCorpBadge
import avatar.AvatarBubbleDot
import avatar.AvatarDevBadge
import avatar.AvatarMenuButton
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration.LeftIcon
import com.cydaza.rider.presentation.toolbar.ToolbarView.ImportanceLevel
import com.solvovo.passenger.android.R
import presentation.base.PresenterProvider
import presentation.base.TtlState
import theme.AppTheme
import theme.AppTheme2 as AppThemeProvider
import toolbar.ui.ToolbarComposables

class Toolbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ToolbarView {
    /**
     * Must be assigned before onCreate, because reading an unset lateinit property throws.
     */
    lateinit var container: PresenterProvider

    var presenter: ToolbarPresenter? = null

    var listener: ToolbarView.ToolbarListener? = null

    override var state: TtlState = TtlState.LongLivedState()

    /**
     * Assigning a new configuration re-runs applyLeftConfig. The default set here is not applied
     * at construction, so the left controls only change once a value is assigned.
     */
    var toolbarConfiguration = ToolbarConfiguration()
        set(value) {
            field = value
            applyLeftConfig()
        }

    /**
     * Only handed to the listener when the avatar is clicked; it does not stop the click itself.
     */
    private var menuEnabled: Boolean = true

    /**
     * Inflated straight into this FrameLayout. It is declared above the init block because
     * property initializers and init run in declaration order, and init already uses the binding.
     */
    private val binding: ToolbarBinding = ToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Compose state: each setter below swaps in a copy with one field changed, and the composable
     * in setupComposedViews reads these fields, so any change recomposes the avatar.
     */
    private var avatarUIModel by mutableStateOf(ToolbarAvatarUIModel())

    init {
        setupComposedViews()
        binding.backArrow.setOnClickListener(::onBackArrowClick)
        binding.floatingBack.setOnClickListener(::onFloatingBackClick)
    }

    /**
     * Shows one of the three left controls, or none for NONE, for the current leftConfig, then
     * applies the touch flag and the accessibility labels. FLOATING and FLOATING_CROSS share the
     * floatingBack view and differ only in its image.
     */
    private fun applyLeftConfig() {
        when(toolbarConfiguration.leftConfig){
            LeftIcon.SIMPLE -> {
                binding.riderAvatar.hide()
                binding.backArrow.show()
                binding.floatingBack.hide()
            }
            LeftIcon.FLOATING -> {
                binding.riderAvatar.hide()
                binding.backArrow.hide()
                binding.floatingBack.show()
                binding.floatingBack.setImageResource(R.drawable.ic_back)
            }
            LeftIcon.FLOATING_CROSS -> {
                binding.riderAvatar.hide()
                binding.backArrow.hide()
                binding.floatingBack.setImageResource(R.drawable.ic_journey_cancel)
                binding.floatingBack.show()
            }
            LeftIcon.AVATAR -> {
                binding.riderAvatar.show()
                binding.backArrow.hide()
                binding.floatingBack.hide()
            }
            LeftIcon.NONE -> {
                binding.riderAvatar.hide()
                binding.backArrow.hide()
                binding.floatingBack.hide()
            }
        }
        with(binding) {
            // Touchability is passed to the TouchableToolbar, which ignores touches when the flag
            // is false.
            toolbar.setTouchableToolbar(toolbarConfiguration.isTouchable)
            riderAvatar.contentDescription = context.getString(R.string.accessibilitylabel_menu)
            backArrow.contentDescription = context.getString(R.string.accessibilitylabel_back)
            floatingBack.contentDescription = context.getString(R.string.accessibilitylabel_back)
        }
    }

    /**
     * Both back buttons, including the cross icon, report the same primary action; nothing happens
     * if no listener is set.
     */
    private fun onBackArrowClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onPrimaryAction()
    }

    private fun onFloatingBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onPrimaryAction()
    }

    /**
     * Opens nothing here; it hands the current menuEnabled flag to the listener, which decides
     * what to do.
     */
    private fun onAvatarClicked() {
        listener?.setActionEnabled(menuEnabled)
    }

    /**
     * Sets the Compose content once; later updates come from changes to avatarUIModel, not from
     * calling this again.
     */
    private fun setupComposedViews() {
        binding.riderAvatar.setContent {
            AppThemeProvider(booleanResource(id = R.bool.dark_theme_enabled)) {
                AvatarMenuButton(
                    modifier = Modifier
                        .testTag(tag = "avatar_menu")
                        .size(40.dp),
                    contentContainer = ToolbarComposables.composableLambda,
                    avatarBorder = {
                        border(
                            width = 2.dp,
                            color = AppTheme.colors.primary,
                            shape = CircleShape)
                    },
                    userAvatarUrl = avatarUIModel.avatarUrl,
                    onAvatarClicked = ::onAvatarClicked
                ) {
                    // The corp badge sits at the bottom-end corner, offset 2dp outward so it
                    // overlaps the 2dp avatar border.
                    if (avatarUIModel.corpBadgeVisible) {
                        AvatarCorpBadge(
                            modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.BottomEnd)
                                .offset(x = 2.dp, y = 2.dp),
                            paddingValues = PaddingValues(3.dp),
                            backgroundColor = AppTheme.colors.badgeBackground,
                            badgeColor = AppTheme.colors.badgeContent)
                    }
                    // A null level hides the dot. IMPORTANT picks importantBubble, and any other
                    // level picks the default colour.
                    if (avatarUIModel.bubbleImportanceLevel != null) {
                        AvatarBubbleDot(
                            modifier = Modifier
                                .size(12.dp)
                                .align(Alignment.TopEnd),
                            dotColor = if (avatarUIModel.bubbleImportanceLevel == ImportanceLevel.IMPORTANT) {
                                AppTheme.colors.importantBubble
                            } else {
                                AppTheme.colors.defaultBubble
                            }
                        )
                    }
                    // The dev badge mirrors the corp badge at the top-start corner, using negative
                    // offsets to push it outward.
                    if (avatarUIModel.isDevelopmentMode) {
                        AvatarDevBadge(
                            modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.TopStart)
                                .offset(x = (-2).dp, y = (-2).dp),
                            badgeBackgroundColor = AppTheme.colors.bubbleBorder,
                            badgeSymbolColor = AppTheme.colors.primary
                        )
                    }
                }
            }
        }
    }

    override fun addState(name: String, state: () -> Any) = Unit

    override fun setAccountSignsVisible(isVisible: Boolean) {
        avatarUIModel = avatarUIModel.copy(corpBadgeVisible = isVisible)
    }

    fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws if the container returns a different type. setView runs before
        // onAttachedHook, so the view is already set when the hook runs.
        presenter = container.findPresenter(Toolbar::class.java) as ToolbarPresenter
        presenter?.setView(this)
        presenter?.onAttachedHook()
    }

    fun onDestroy() {
        // Clears the listener so clicks after destruction reach nobody; the presenter reference
        // itself is kept.
        presenter?.onDestroy()
        listener = null
    }

    override fun showCurrentUser(user: DomainUser) {
        avatarUIModel = avatarUIModel.copy(avatarUrl = user.avatarURL)
    }

    fun onPause() {
        presenter?.onPause()
    }

    fun onResume() {
        presenter?.onResume()
    }

    fun refresh() {
        // Asks the presenter to fetch the account roles summary again; this does nothing before
        // onCreate while presenter is still null.
        presenter?.fetchAccountRolesSummary()
    }

    override fun setBubbleImportance(importanceLevel: ImportanceLevel?) {
        avatarUIModel = avatarUIModel.copy(bubbleImportanceLevel = importanceLevel)
    }

    override fun getState2(name: String): String? {
        return null
    }

    override fun setDevelopmentModeEnabled(isEnabled: Boolean) {
        avatarUIModel = avatarUIModel.copy(isDevelopmentMode = isEnabled)
    }

    fun setMenuEnabled(enabled: Boolean) {
        // Only stored here; it takes effect on the next avatar click.
        menuEnabled = enabled
    }
}
