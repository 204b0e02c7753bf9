package app.payment.di

import dagger.Module

/** The PSD2 confirmation's bindings for the home screen. No binding of it is asked for yet. */
@Module
class Psd2ConfirmModule
