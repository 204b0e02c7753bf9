/*
 * Shows the main menu as a full-height, non-draggable bottom sheet whose Compose content is driven
 * by a single MenuState value. The presenter calls the view methods, which copy new values into
 * menuState and so recompose MenuScreen. Clicks in MenuScreen go straight back to presenter
 * methods. Account switching launches an activity whose OK result closes the menu, while request
 * codes arriving in onActivityResult are forwarded to the presenter. The optional callback passed
 * to getOrCreate is told when the menu is attached and when it is dismissed.
 */
package app.analytics2

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.cydaza.rider.presentation.belberex.BelbeRexActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvovo.passenger.android.R
import app.journey.navigation.MenuStateListener as MainMenuStateCallback
import app.lifecycle2.InjectPresenter
import app.lifecycle2.runOnActivityResume
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState
import app.menu.banner.MenuScreen
import changeaccount.ChangeAccountDialog
import menu.MenuBlock
import menu.MenuState
import menu2.MenuItem2.AccountItem
import menu2.MainMenuHeaderInfo
import presentation.base.BottomSheetPresenterFragment
import theme.AppTheme2
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Fragmento principal del menú (BottomSheet de pantalla completa).
 *
 * Renderiza [MenuScreen](app.menu.banner.MenuScreen).
 */
class MainMenuFragment :
    BottomSheetPresenterFragment(),
    AccountMenuView {

    @InjectPresenter
    lateinit var presenter: AccountMenuPresenter

    /**
     * Compose state: each reassignment through copy recomposes the MenuScreen that reads it in
     * onCreateView, so updates replace the whole value instead of changing it in place.
     */
    private var menuState by mutableStateOf(MenuState())

    /**
     * Host for the Whisper messages rendered next to MenuScreen; hideAccountLoading posts the
     * change-account error here.
     */
    private val errorNotifier = WhisperHostState()

    /**
     * Kept as a field so the scroll position survives recomposition and scrollToTop moves the same
     * list that MenuScreen shows.
     */
    private val listState = LazyListState()

    /**
     * Set only by getOrCreate when it creates a new fragment; while null, the open and close
     * notifications are skipped.
     */
    private var navigator: MainMenuStateCallback? = null


    /**
     * Registered during field initialisation, which happens before the fragment is created, as the
     * Activity Result API requires.
     */
    private val belbeRexLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onAccountSwitchResult(result)
        }

    override val layoutResId: Int = -1

    override fun isDismissOnPause(): Boolean = false

    /**
     * Forces the sheet container to match the parent's height instead of sizing to its content.
     */
    private fun setFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    override fun hideAccountLoading() {
        // The message is posted from a coroutine in the fragment's lifecycle scope, so it is
        // cancelled if the fragment is destroyed first.
        lifecycleScope.launch {
            errorNotifier.showError(getString(R.string.change_account_error_message))
        }
    }

    override fun showLoading() {
        menuState = menuState.copy(isLoading = true)
    }

    /**
     * Replaces only the logged-in account list in the header and clears the loading flag; the
     * other header fields keep their values.
     */
    override fun showOtherAccounts(items: ImmutableList<AccountItem>) {
        menuState =
            menuState.copy(header = menuState.header.copy(loggedAccounts = items), isLoading = false)
    }


    override fun setSwitchingAccount(isSwitchingAccount: Boolean) {
        setDismissBlocked(isSwitchingAccount)
    }

    override fun closeMenu() {
        dismiss()
    }

    /**
     * Asks for confirmation: confirming hands the chosen account to onAccountSwitched, and
     * cancelling calls onChangeAccountMenuOpened. The dialog is shown on the child fragment
     * manager, so it belongs to this menu.
     */
    override fun showActiveJourneysDialog(accountItem: AccountItem) {
        val changeAccountDialog = ChangeAccountDialog.create(
            confirmChangeAccountListener = {
                presenter.onAccountSwitched(accountItem)
            },
            cancelChangeAccountListener = {
                presenter.onChangeAccountMenuOpened()
            }
        )
        changeAccountDialog.show(childFragmentManager, ChangeAccountDialog::class.java.name)
    }

    /**
     * scrollToItem suspends, so it runs in a coroutine; index 0 is the first entry of the menu
     * list.
     */
    private fun scrollToTop() {
        lifecycleScope.launch {
            listState.scrollToItem(0)
        }
    }

    override fun showChangeAccount() {
        belbeRexLauncher.launch(Intent(requireContext(), BelbeRexActivity::class.java))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each recognised request code with RESULT_OK triggers exactly one presenter action
        // wrapped in runOnActivityResume. The early returns stop after the matching branch, and
        // any other code or any non-OK result does nothing.
        if (requestCode == 22 && resultCode == RESULT_OK) {
            requireActivity().runOnActivityResume {
                presenter.onWorkProfileClicked()
            }
            return
        }

        if (requestCode == 23 && resultCode == RESULT_OK) {
            requireActivity().runOnActivityResume {
                presenter.onLogout()
            }
            return
        }

        if (requestCode == 42 && resultCode == RESULT_OK) {
            requireActivity().runOnActivityResume {
                presenter.onCreateCompanyClicked()
            }
        }
    }

    /**
     * Only RESULT_OK closes the menu; a cancelled switch leaves it open.
     */
    private fun onAccountSwitchResult(result: ActivityResult) {
        val resultCode = result.resultCode
        if (resultCode == RESULT_OK) {
            closeMenu()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is fetched from the base class here, before any view method or click
        // handler can use it.
        presenter = getPresenter() as AccountMenuPresenter
        // DialogFragment.show commits asynchronously, so getOrCreate has already assigned
        // navigator by the time this runs for a new fragment.
        navigator?.onMenuOpened()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        val window = dialog.window
        // The sheet covers the whole screen, so the dimming behind the window is removed.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // The sheet view exists only once the dialog is shown, so its height and behaviour are set
        // in this listener. It starts expanded, and with dragging disabled it cannot be swiped
        // down.
        dialog.setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog)
                .findViewById<View>(com.karumi.dexter.R.id.design_bottom_sheet)

            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                setFullHeight(sheet)
                behavior.isFitToContents = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        // Disposes the composition when the view tree's lifecycle owner is destroyed, matching the
        // fragment's view lifetime.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        view.setContent {
            AppTheme2(view.resources.getBoolean(R.bool.dark_theme_enabled)) {
                MenuScreen(
                    state = menuState,
                    listState = listState,
                    onCloseClick = {
                        presenter.onDismiss()
                    },
                    onClickLoggedAccount = {
                        presenter.onAccountSelected(it)
                    },
                    onClickAddAccount = {
                        presenter.onAddAccount()
                    },
                    onClickMenuSection = { item, action ->
                        presenter.onMenuItemAction(item, action)
                    },
                )
                Whisper(hostState = errorNotifier)
            }
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal for every way the dialog closes and tells the callback, if
        // one is set.
        navigator?.onMenuClosed()
    }

    override fun showMenu(
        headerInfo: MainMenuHeaderInfo,
        otherAccounts: List<AccountItem>,
        menuItems: List<MenuBlock>
    ) {
        // Rebuilds the header, the menu items and the loading flag in one assignment, so the
        // screen recomposes once with consistent data. For example, three MenuBlocks become a
        // three-item immutable list.
        menuState = menuState.copy(
            header = menuState.header.copy(
                mainAvatarUrl = headerInfo.userAvatarUrl,
                mainHasCorpBadge = headerInfo.showCorpBubble,
                mainUserName = headerInfo.title,
                mainUserEmail = headerInfo.subtitle,
                loggedAccounts = otherAccounts.toImmutableList(),
            ),
            menuBlock = menuState.menuBlock.copy(
                items = menuItems.toImmutableList()
            ),
            isLoading = false
        )
        // A freshly loaded menu always starts at the top, even if the user had scrolled before the
        // reload.
        scrollToTop()
    }

    companion object Factory {
        fun getOrCreate(
            fragmentManager: FragmentManager,
            menuStateCallback: MainMenuStateCallback?
        ): MainMenuFragment {
            // Reuses a fragment already added under this tag. In that case it is not shown again
            // and its navigator stays unchanged, so the passed callback is ignored.
            return (fragmentManager.findFragmentByTag("MainMenuFragment") as MainMenuFragment?)
                ?: MainMenuFragment()
                    .also {
                        it.show(fragmentManager, "MainMenuFragment")
                        it.navigator = menuStateCallback
                    }
        }
    }
}
