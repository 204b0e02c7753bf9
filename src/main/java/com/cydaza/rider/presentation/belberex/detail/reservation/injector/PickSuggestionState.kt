package com.cydaza.rider.presentation.belberex.detail.reservation.injector

import app.rallelio.RalleLioReasonPresenter
import dagger.Module
import dagger.Provides
import presentation.base2.BasePresenter

/** The presenter of the cancel reasons sheet the reservation detail shows after cancelling. */
@Module
class PickSuggestionState {

    @Provides
    fun provideInterceptor(presenter: RalleLioReasonPresenter): BasePresenter<*> = presenter
}
