/*
 * Supplies per-user bindings to UserComponent: reader and writer interfaces backed by one store
 * class each, listener lists for travel state and device position, a per-user CacheDatabaseHelper
 * and the user's EventStream. The stores and the helper are @Reusable, which lets Dagger reuse an
 * instance without promising it. Every other binding here builds a new object on each request.
 */
package app.di8

import android.content.Context
import com.cydaza.rider.domain.user.DomainUser
import dagger.Provides
import dagger.Reusable
import dagger.Module
import reactive.CompositeDisposable
import reactive.LogSink
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import metrics.MetricsManager
import cache.CacheDatabaseHelper
import position.DevicePositionResource
import resultstate.ResultStateReader
import resultstate.ResultStateWriter
import resultstate.ResultStateStore
import streams.EventStream
import streams.StreamEvent
import app.threading.SchedulersProvider
import app.journey.state2.CyveZoRepository
import useractions.UserActionReader
import useractions.UserActionSaver
import useractions.UserActionStore
import app.navigation5.InMemoryStateStore
import applinkstate.ActionReader
import applinkstate.ActionWriter
import appstate.TravelStateListener
import appstate.DevicePositionListener
import app.viewstate.InMemoryViewStateHolder
import streams.EventStreamImpl

@Module
open class UserModule {

    @Provides
    fun provideActionStoreReader(actionStore: InMemoryStateStore): ActionReader = actionStore

    @Provides
    fun provideActionStoreWriter(actionStore: InMemoryStateStore): ActionWriter = actionStore

    @Provides
    @Reusable
    fun provideActionStore(): InMemoryStateStore = InMemoryStateStore()

    @Provides
    @Reusable
    fun provideUserPreferences(currentUser: DomainUser, context: Context): CacheDatabaseHelper {

        // The name embeds the user's id, so an id of 42 gives cydaza_user_42, and different ids
        // never produce the same name.
        return CacheDatabaseHelper(context, "cydaza_user_${currentUser.id}")
    }

    @Provides
    fun provideCyveZoListeners(
        cyveZoResource: CyveZoRepository,
        metricsManager: MetricsManager
    ): List<TravelStateListener> {

        // This builds a new list on every request, with CyveZoRepository ahead of MetricsManager.
        return listOf(
            cyveZoResource,
            metricsManager,
        )
    }

    @Provides
    fun provideDeviceAndTravelListeners(
        devicePositionResource: DevicePositionResource,
        cyveZoResource: CyveZoRepository,
        metricsManager: MetricsManager
    ): List<DevicePositionListener> {

        // DevicePositionResource here comes from AppComponent2's getter, while the
        // CyveZoRepository and MetricsManager entries are resolved in UserComponent.
        return listOf(
            cyveZoResource,
            devicePositionResource,
            metricsManager
        )
    }

    @Provides
    fun provideResultStateReader(resultStateStore: ResultStateStore): ResultStateReader = resultStateStore

    @Provides
    fun provideResultStateWriter(resultStateStore: ResultStateStore): ResultStateWriter = resultStateStore

    /**
     * ResultStateReader and ResultStateWriter both bind to this store, as UserActionReader and
     * UserActionSaver do to UserActionStore below.
     */
    @Provides
    @Reusable
    fun provideResultStateStore(): ResultStateStore = ResultStateStore()

    @Provides
    fun provideUserActionReader(userActionStore: UserActionStore): UserActionReader =
        userActionStore

    @Provides
    fun provideUserActionWriter(userActionStore: UserActionStore): UserActionSaver =
        userActionStore

    @Provides
    @Reusable
    fun provideUserActionStore(): UserActionStore = UserActionStore()

    /**
     * Unscoped: each injection point gets its own CompositeDisposable, so disposing one does not
     * affect the others.
     */
    @Provides
    fun provideCompositeDisposable(): CompositeDisposable =
        CompositeDisposable()

    @Provides
    fun provideViewStateReader(viewStateStore: InMemoryViewStateHolder): ViewStateReader = viewStateStore

    @Provides
    fun provideViewStateWriter(viewStateStore: InMemoryViewStateHolder): ViewStateWriter = viewStateStore

    @Provides
    @Reusable
    open fun provideViewStateStore(): InMemoryViewStateHolder = InMemoryViewStateHolder()

    @Provides
    fun provideStreamSource(stream: LogSink<StreamEvent>, currentUser: DomainUser, threadScheduler: SchedulersProvider): EventStream {
        // Only the user's id is passed, not the DomainUser. The LogSink is AppComponent2's
        // getStreamEventSink binding, so every user's stream is built on the same app-level sink
        // type, and each request builds a new EventStreamImpl.
        return EventStreamImpl(stream, currentUser.id, threadScheduler)
    }
}
