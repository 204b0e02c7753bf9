/*
 * Shows content cards. On a fresh start it places a ContentCardsFragment in the news container,
 * and every onCreate registers an inner listener on the shared BrazeContentCardsManager instance,
 * which onDestroy clears again. A clicked card that has a URL is passed to the injected
 * DeepLinkHandler, whose result reports whether the click was handled, while cards without a URL
 * report false. The toolbar back button finishes the activity, and edge-to-edge and insets setup
 * run around creation.
 */
package com.cydaza.rider.presentation.news

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import presentation.base.BaseActivity
import com.braze.models.cards.Card
import com.braze.ui.actions.IAction
import com.braze.ui.contentcards.ContentCardsFragment
import com.braze.ui.contentcards.listeners.IContentCardsActionListener
import com.braze.ui.contentcards.managers.BrazeContentCardsManager
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import app.binding.NewsActivityBinding
import deeplink2.DeepLinkHandler
import deeplink2.DeepLinkView
import javax.inject.Inject
import app.lifecycle2.InjectPresenter
import app.ui.enableEdgeToEdge
import view.applyInsets
import viewbinding.ViewBindingDelegate

class NewsActivity : BaseActivity(), DeepLinkView {

    override val binding: NewsActivityBinding by ViewBindingDelegate(NewsActivityBinding::inflate)

    @Inject
    @InjectPresenter
    lateinit var presenter: DeepLinkHandler

    override fun onContentReady() = with(binding) {
        // Method call binding.newsToolbar.setOnBackPressedListener
        // handles pressing the back button on the top toolbar causing the entire activity to finish
        binding.newsToolbar.setOnBackClick {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)

        // savedInstanceState is non-null after recreation, when the fragment manager restores the
        // fragment itself; replacing it again would swap in a fresh fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.newsContainer, ContentCardsFragment())
                .commit()
        }

        // The manager is one shared instance, so this overwrites any listener set elsewhere, and a
        // recreated activity sets it again here.
        BrazeContentCardsManager.instance.contentCardsActionListener = contentCardsListener
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        parent?.applyInsets()
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing this stops the shared manager from holding the inner listener, which keeps a
        // reference to the activity.
        BrazeContentCardsManager.instance.contentCardsActionListener = null
    }


    /**
     * The property initializer runs during construction, so the value exists by the time onCreate
     * assigns it.
     */
    private val contentCardsListener = ContentCardsListener()

    inner class ContentCardsListener : IContentCardsActionListener {
        override fun onContentCardClicked(context: Context, card: Card, cardAction: IAction?): Boolean {
            // The handler's result is returned as-is; for example, a card whose url is null skips
            // the handler and yields false, meaning the click was not handled here.
            return card.url?.let {
                presenter.handleDeepLink(it)
            } ?: run {
                false
            }
        }

        // Dismissals need no action here.
        override fun onContentCardDismissed(context: Context, card: Card) = Unit
    }
}
