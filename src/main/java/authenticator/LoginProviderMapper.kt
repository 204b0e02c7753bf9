package authenticator

import auth.analytics.LoginProvider
import com.cydaza.rider.domain.authenticator.model.AuthenticatorMode
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState

/** The provider the rider is signing in with: Google for a social sign-in, the phone otherwise. */
fun AuthenticatorState.toLoginProvider(): LoginProvider =
    if (mode == AuthenticatorMode.Social) LoginProvider.GOOGLE else LoginProvider.PHONE
