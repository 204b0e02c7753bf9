/*
 * Builds the app-wide dependency graph at startup and keeps one user graph per signed-in user id,
 * created on demand and shared across calls. onCreate must run in order: logger first, then the
 * app component (whose inject call fills the @Inject fields), then the bootstrapper. Activities,
 * services and receivers are injected through the companion helpers, which find this instance from
 * any Context. When the first user graph is created, a session-bus subscription starts that logs
 * out a user whose refresh token was rejected. Foreground and background changes are forwarded to
 * listeners from the current user's graph.
 */
package com.cydaza.rider

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import analytics4.AuthEvent
import app.di.factories.AppModule
import app.bootstrap.ApplicationBootstrapper
import app.bugreport.di.BugBrotherInjector
import bugreport.UserContext
import bugreport.UserContextProvider
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.log.LogTracking
import com.cydaza.rider.domain.user.DomainUser
import components.ActivityComponentContainer
import app.di8.AppComponent2 as AppComponent
import app.di8.DaggerAppComponent
import app.di8.DaggerUserComponent
import app.di8.DependencyGraphProvider
import app.di8.Injector
import app.di8.UserComponent
import app.lifecycle2.LifecycleCallbacks
import logging.logger
import logsetup.LoggerInitializer
import reactive.DisposableBag
import reactive.addTo
import receivercomponent.ReceiverComponentBuilder
import rx.takeFirstAsCompletable
import servicecomponent.ServiceComponentBuilder
import user.Session
import app.session.SessionEvent
import app.session.SessionEventType
import app.session.UserUnauthorizedPayload
import app.di.UserSessionModule
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Provider

/**
 * The suppression covers the map lookup followed by !! in getOrCreateUserComponent, which runs
 * only after a non-null check on the same key.
 */
@Suppress("MapGetWithNotNullAssertionOperator")
open class RiderApplication : Application(), LifecycleCallbacks,
	ActivityComponentContainer,
	Injector.ActivityBuilderMapContainer<Class<out AppCompatActivity>, Provider<ActivityComponentBuilder<*, *, *>>>,
	Injector.ServiceBuilderMapContainer<Class<out Service>, Provider<ServiceComponentBuilder<*, *, *>>>,
	Injector.ReceiverBuilderMapContainer<Class<out BroadcastReceiver>, Provider<ReceiverComponentBuilder<*, *, *>>>,
	BugBrotherInjector,
	DependencyGraphProvider {

	/**
	 * These three builder maps are filled by appComponent.inject in initAppComponent; reading them
	 * before that throws UninitializedPropertyAccessException.
	 */
	@Inject
	protected lateinit var activityComponentBuilders: Map<Class<out AppCompatActivity>, Provider<ActivityComponentBuilder<*, *, *>>>
	@Inject
	protected lateinit var serviceComponentBuilders: Map<Class<out Service>, Provider<ServiceComponentBuilder<*, *, *>>>
	@Inject
	protected lateinit var receiverComponentBuilders: Map<Class<out BroadcastReceiver>, Provider<ReceiverComponentBuilder<*, *, *>>>

	/**
	 * Assigned in initAppComponent; isReady checks isInitialized because it can be asked before
	 * onCreate has built the graph.
	 */
	lateinit var appComponent: AppComponent

	/**
	 * Injected by initAppComponent and started as the last step of onCreate.
	 */
	@Inject
	lateinit var applicationBootstrapCoordinator: ApplicationBootstrapper

	/**
	 * Keyed by user id; entries are removed only by clearUsers, which empties the whole map.
	 */
	private val userComponents = HashMap<String, UserComponent>()
	/**
	 * Holds the refresh-token-invalid subscription, which clearUsers disposes.
	 */
	private val disposables = DisposableBag()

	/**
	 * Reads the current authorization on every call, so reports reflect whoever is signed in then;
	 * with no session, id and email become empty strings.
	 */
	private val userContextProvider = object : UserContextProvider {
        override fun userContext(): UserContext {
            var session = appComponent.getAuthorizationUseCase().getCurrentAuthorization()
            return UserContext(
                session?.user?.id.orEmpty(),
                session?.user?.email.orEmpty(),
                "unauthorized"
            )
        }
    }

	private fun initAppComponent() {
		appComponent = buildAppComponent()
		appComponent.inject(this)
	}

	/**
	 * Returns the stored graph for user.id with a warning, or builds, stores and returns a new
	 * one; authorization is used only when building.
	 */
	fun getOrCreateUserComponent(
		user: DomainUser,
		authorization: OAuthAuthorization
	): UserComponent {
		return if (userComponents[user.id] != null) {
			logger(this).warn { "Trying to recreate the user graph for user ${user.id} . This would result in the dependencies being recreated for the same user and thus, new entities of everything would be created, leading to hard to catch malfunctioning" }
			userComponents[user.id]!!
		} else {
			val newUserComponent = buildUserComponent(user, authorization)
			// Handles sessions whose refresh token was rejected, once for all users
			if (userComponents.isEmpty()) {
				// Runs only when the map is empty, i.e. for the first graph since startup or the
				// last clearUsers, so one subscription serves every user.
				appComponent.getSessionEventsBus()
					.eventsOfType(SessionEventType.REFRESH_TOKEN_INVALID)
					.ofType(SessionEvent.RefreshTokenInvalid::class.java)
					.subscribe { refreshUserToken(it.payload) }
					.addTo(disposables)
			}
			userComponents[user.id] = newUserComponent
			newUserComponent
		}

	}

	/**
	 * Open so a subclass can supply a different app graph.
	 */
	open fun buildAppComponent() = DaggerAppComponent.builder()
		.appModule(AppModule(this))
		.build()

	/**
	 * Each user graph depends on the current appComponent, so it must be built after
	 * initAppComponent.
	 */
	protected open fun buildUserComponent(user: DomainUser, authorization: OAuthAuthorization) = DaggerUserComponent.builder()
		.appComponent(appComponent)
		.userSessionModule(UserSessionModule(user, authorization))
		.build()

	/**
	 * Only looks up, never creates; null when there is no authorization or no graph stored for
	 * that user id.
	 */
	fun getCurrentUserComponent(): UserComponent? {
		return appComponent.getAuthorizationUseCase().getCurrentAuthorization()?.run { getUserComponent(user.id) }
	}

	/**
	 * Each graph's disposables and clearables are released before the map is emptied; disposing
	 * the subscription means the next new graph subscribes again.
	 */
	private fun clearUsers() {
		userComponents.forEach {
			it.value.compositeDisposable().clear()
			it.value.clearable().clear()
		}
		userComponents.clear()
		disposables.clear()
	}

	/**
	 * Unlike getCurrentUserComponent, builds the graph for the current session if none exists;
	 * null only when nobody is signed in.
	 */
	fun getOrCreateCurrentUserComponent(): UserComponent? {
		val session = getCurrentUser()
		if (session != null) {
			val userId = session.user.id
			val userComponent = getUserComponent(userId)
			if (userComponent == null) {
				return getOrCreateUserComponent(session.user, session.authorization)
			}
			return userComponent
		} else {
			return null
		}
	}

	/**
	 * The event is reported first; the logout runs only if a graph exists for the payload's user
	 * id, and its subscription is not added to any bag.
	 */
	private fun refreshUserToken(payload: UserUnauthorizedPayload) {
		reportTokenRefresh(payload, AuthEvent.TokenType.REFRESH_TOKEN)
		val userId = payload.session.user.id
		getUserComponent(userId)
			?.logoutUseCase()
			?.execute()
			?.takeFirstAsCompletable()
			?.subscribe()
	}

	/**
	 * Rebuilds and re-injects the app graph; userComponents is left as is.
	 */
	protected fun reinitialize() {
		initAppComponent()
	}

	/**
	 * Copies the failing request's URI, endpoint, method and token plus the stored refresh token
	 * into an auto-logout analytics event.
	 */
	private fun reportTokenRefresh(payload: UserUnauthorizedPayload, reason: AuthEvent.TokenType) {
		val userId = payload.session.user.id
		val event = AuthEvent.AutoLogoutEvent(
			userId = userId,
			unauthorizedUri = payload.requestUri,
			unauthorizedEndpoint = payload.requestEndpoint,
			unauthorizedMethod = payload.requestMethod,
			unauthorizedToken = payload.authorizationSource.obfuscatedAccessToken,
			storedToken = payload.session.authorization.obfuscatedRefreshToken,
			reason = reason
		)
		appComponent.getAnalyticsTracker().trackEvent(event)
	}

	fun getUserComponent(userIdentifier: String): UserComponent? {
		return userComponents[userIdentifier]
	}

	/**
	 * True only once the app graph is built and an authorization is present.
	 */
	override val isReady: Boolean
		get() = this::appComponent.isInitialized && appComponent.getAuthorizationUseCase().getCurrentAuthorization() != null

	override val receiverBuilders: Map<Class<out BroadcastReceiver>, Provider<ReceiverComponentBuilder<*, *, *>>> get() {
		return receiverComponentBuilders
	}

	override val serviceBuilders: Map<Class<out Service>, Provider<ServiceComponentBuilder<*, *, *>>> get() {
		return serviceComponentBuilders
	}

	/**
	 * Requires a signed-in user: with no session getOrCreateCurrentUserComponent returns null and
	 * the !! throws NullPointerException.
	 */
	override fun <T : AppCompatActivity> activityInjector(activity: T): ActivityComponent<T> {
		return Injector.injectActivity(
			this,
			getOrCreateCurrentUserComponent()!!,
			activity
		)
	}

	override val activityBuilders: Map<Class<out AppCompatActivity>, Provider<ActivityComponentBuilder<*, *, *>>> get() {
		return activityComponentBuilders
	}

	/**
	 * Always hands out the same provider, which reads the session lazily.
	 */
	override fun getBugReportStorage(): UserContextProvider {
		return userContextProvider
	}

	/**
	 * Does nothing if no user graph exists yet, since getCurrentUserComponent never creates one.
	 */
	override fun onForeground() {
		getCurrentUserComponent()?.cyveZoListeners()?.forEach { it.onAppForeground() }
	}

	override fun onBackground() {
		getCurrentUserComponent()?.devicePositionListeners()?.forEach { it.onAppBackground() }
	}

	/**
	 * The logger starts before graph building; the bootstrapper starts last because it is one of
	 * the fields inject fills.
	 */
	override fun onCreate() {
		initLogger()
		initAppComponent()
		super.onCreate()
		applicationBootstrapCoordinator.start(this)
	}

	open fun initLogger() {
		LoggerInitializer.initialize(this)
    }

    /**
     * Each helper casts applicationContext to RiderApplication, so they throw ClassCastException
     * when the application class is something else.
     */
    companion object {
		fun clearUsers(context: Context) = fromContext(context).clearUsers()
        private fun fromActivity(activity: Activity): RiderApplication {
			return activity.applicationContext as RiderApplication
		}

		private fun fromService(service: Service): RiderApplication {
			return service.applicationContext as RiderApplication
		}

		private fun fromContext(context: Context): RiderApplication {
			return context.applicationContext as RiderApplication
		}

		fun getUserComponent(user: DomainUser, authorization: OAuthAuthorization, context: Context): UserComponent {
			return fromContext(context).getOrCreateUserComponent(user, authorization)
		}

		fun injectService(service: Service) {
			fromService(service).injectService(service)
		}

		fun injectReceiver(receiver: BroadcastReceiver, context: Context) {
			fromContext(context).injectReceiver(receiver)
		}

		/**
		 * Injects with the app graph, while attachActivity injects through the current user's
		 * graph.
		 */
		fun injectActivity(activity: AppCompatActivity) {
			fromActivity(activity).createActivityInjector(activity)
		}

		fun attachActivity(activity: AppCompatActivity) {
			fromActivity(activity).activityInjector(activity)
		}
	}

	/**
	 * Open so a subclass can change how activities are injected with the app graph.
	 */
	open fun <T : AppCompatActivity> createActivityInjector(activity: T): ActivityComponent<T> {
		return Injector.injectActivity(this, appComponent, activity)
	}

	/**
	 * Receivers and services are injected from the app graph, so they do not need a signed-in
	 * user.
	 */
	private fun injectReceiver(receiver: BroadcastReceiver) {
		Injector.injectReceiver(this, appComponent, receiver)
	}

	open fun injectService(service: Service) {
		Injector.injectService(this, appComponent, service)
	}

	/**
	 * When nobody is signed in, logs a NullCurrentUser report listing the ids of all users stored
	 * in the app user repository, then returns null.
	 */
	fun getCurrentUser(): Session? {
		val session = appComponent.getAuthorizationUseCase().getCurrentAuthorization()
		if (session == null) {
			logger(this).report(LogTracking.NullCurrentUser()) { "[NullCurrentUser] Other users id -> ${appComponent.getAppUserRepository().getAll().joinToString(separator = ", ") { it.id }}" }
		}
		return session
	}
}
