package googlewallet

import dagger.Module

/** The Google Wallet view models of the home screen's map. No entry of it is asked for yet. */
@Module
class GoogleWalletModule
