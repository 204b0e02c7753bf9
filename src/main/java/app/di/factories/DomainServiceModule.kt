/*
 * Builds a Store on the session events bus and wraps it in PreconditionFailedInterceptor; both are
 * unscoped, so each request yields new instances.
 */
package app.di.factories

import app.session.SessionEventsBus
import dagger.Module
import dagger.Provides
import network.client.PreconditionFailedInterceptor
import store.Store

@Module
class DomainServiceModule {

    @Provides
    fun provideStore(sessionEventsBus: SessionEventsBus): Store = Store(sessionEventsBus)

    @Provides
    fun providePreconditionFailedInterceptor(store: Store): PreconditionFailedInterceptor =
        PreconditionFailedInterceptor(store)
}
