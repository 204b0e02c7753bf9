package wallet

import com.adyen.checkout.core.api.Environment

/** The Adyen environment a build's 3DS2 actions run against: live (Europe) for production, test otherwise. */
object AsWalletSchedulers {
    fun create(buildEnvironment: String): Environment =
        if (buildEnvironment == "production") Environment.EUROPE else Environment.TEST
}
