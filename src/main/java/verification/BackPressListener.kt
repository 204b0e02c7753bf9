package verification

import analytics3.AnalyticsTrackerBase
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import app.viewstate.ViewStateReader
import disposables.addTo
import logging.logger
import presentation.base2.BasePresenter
import io.reactivex.rxkotlin.subscribeBy
import urlaction.UrlAction
import verificationurl.GetIdVerificationUrlActionUseCase
import webauthorization.GetWebAuthorizationCookies

/**
 * The ID verification screen's presenter: loads the page it was opened for with the rider's web
 * authorization, and ends the screen when the page reaches its close link or an app link.
 */
class BackPressListener(
    private val viewStateLoader: ViewStateReader,
    private val navigator: IdVerificationNavigator,
    private val getIdVerificationUrlActionUseCase: GetIdVerificationUrlActionUseCase,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider,
    private val getWebAuthorizationCookies: GetWebAuthorizationCookies
) : BasePresenter<IdVerificationView>() {

    private var request: IdVerificationRequest? = null

    override fun onAttachedHook() {
        super.onAttachedHook()
        request = request ?: viewStateLoader.consumeState(IdVerificationKey::class)
        request?.let(::load)
    }

    private fun load(request: IdVerificationRequest) {
        getWebAuthorizationCookies.execute(request.urlAction)
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                onError = { logger().logError(it) { "Error getting cookies" } },
                onSuccess = { authorization ->
                    // The page's own user agent, when the refinement names one, replaces the app's.
                    val headers = authorization.headers + listOfNotNull(request.userAgent?.let { "User-Agent" to it })
                    view?.loadWebPage(request.urlAction, headers, authorization.cookies)
                }
            ).addTo(subscriptions)
    }

    fun onUrlLoaded(url: String) {
        when (val action = getIdVerificationUrlActionUseCase.execute(url)) {
            is UrlAction.Close -> navigator.finishVerified()
            is UrlAction.OpenUrl -> navigator.finishVerifiedTo(action.url)
            else -> Unit
        }
    }

    fun onBackPressed() = navigator.onLeft()
}
