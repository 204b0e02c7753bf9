package credentialflow

import com.cydaza.rider.domain.authenticator.model.AuthErrorType
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow

/** A credential the sign-in asks for (credential) within its flow. */
data class CredentialFlow(val credential: AuthErrorType, val flow: AuthenticatorFlow)
