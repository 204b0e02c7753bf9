/*
 * Provides a per-user work profile status store and the query and update use cases built on it.
 * The graph must supply a Context and a DomainUser, and both use cases receive whatever
 * ActiveStatusApi this module yields.
 */
package app.journey.di

import android.content.Context
import android.util.Base64
import app.workprofile.PreferencesStatusStore
import app.workprofile3.AccountStatusQuery
import app.workprofile3.AccountStatusQueryImpl
import app.workprofile3.ActiveStatusApi
import app.workprofile3.ActiveStatusUpdater
import app.workprofile3.ActiveStatusUpdaterImpl
import com.cydaza.rider.domain.user.DomainUser
import dagger.Module
import dagger.Provides
import dagger.Reusable
import kotlin.text.Charsets

@Module
class WorkProfileModule {
    /**
     * Reusable lets Dagger cache the store but does not promise a single instance, so callers must
     * rely neither on sharing it nor on getting separate copies.
     */
    @Reusable
    @Provides
    fun provideWorkProfileApi(context: Context, user: DomainUser): ActiveStatusApi {
        val userId = user.id
        // The store name is scoped to the user by appending the Base64-encoded user id
        val dbRefId = "$WORK_PROFILE_PREFIX${Base64.encodeToString(userId.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)}"
        return PreferencesStatusStore(context = context, fileName = dbRefId)
    }

    @Provides
    fun provideIsWorkProfileActiveUseCase(
        api: ActiveStatusApi
    ): AccountStatusQuery {
        return AccountStatusQueryImpl(api = api)
    }

    @Provides
    fun provideUpdateWorkProfileStatusUseCase(
        api: ActiveStatusApi
    ): ActiveStatusUpdater {
        return ActiveStatusUpdaterImpl(api = api)
    }

    companion object {
        private const val WORK_PROFILE_PREFIX = "app_work_profile"
    }
}
