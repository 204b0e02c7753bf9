package bindings

import authenticatorapi.AuthenticatorApiImpl
import com.cydaza.rider.data.authenticator.AuthenticatorApiDefinition
import dagger.Module
import dagger.Provides
import environment.Environment2
import silentauth.AppInfoResource

/** Binds the interfaces that one implementation serves under a second name. */
@Module
class BindingsModule {

    /** The silent sign-in goes through the authenticator API, as the sign-in steps do. */
    @Provides
    fun provideSilentAuthApi(apiDefinition: AuthenticatorApiDefinition, environment: Environment2): AppInfoResource =
        AuthenticatorApiImpl(apiDefinition, environment.oAuthClientId)
}
