/*
 * Dagger module that builds the web authorizer and the web session handler, both pointed at the
 * environment's web URL. It also pulls in the bindings from WebAuthorizationModule.
 */
package payment.gateway

import app.threading.SchedulersProvider
import web.WebAuthorizer
import web.WebAuthorizerImpl
import web.WebSessionHandler
import web.WebSessionHandlerImpl
import com.cydaza.rider.web.injector.WebAuthorizationModule
import dagger.Module
import dagger.Provides
import environment.Environment2
import webauth.GetWebAuthorizationCookies

@Module(includes = [WebAuthorizationModule::class])
class WebModule {

  @Provides
  fun provideWebAuthorizer(
    environment: Environment2, getWebAuthorizationConfigUseCase: GetWebAuthorizationCookies
  ): WebAuthorizer {
    // The authorizer gets the base web URL and the use case that supplies web authorization
    // cookies.
    return WebAuthorizerImpl(environment.webUrl(), getWebAuthorizationConfigUseCase)
  }

  @Provides
  fun provideWebSessionHandler(
    threadScheduler: SchedulersProvider,
    environment: Environment2
  ): WebSessionHandler {
    // The session handler gets the thread schedulers and the same base web URL.
    return WebSessionHandlerImpl(threadScheduler, environment.webUrl())
  }
}
