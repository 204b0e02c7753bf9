package com.cydaza.rider.payments.gpay.injector

import android.content.Context
import app.googlepay.PaymentsClientFactory
import appbuild.AppBuildResource
import com.google.android.gms.wallet.PaymentsClient
import dagger.Module
import dagger.Provides
import dagger.Reusable
import gpay.GPayResource
import gpay.GPayResourceImpl

/** Google Pay for the signed-in rider: the Wallet client and the status of the last check. */
@Module
class GPayNetworkModule {

    @Provides
    fun providePaymentsClient(context: Context, appBuildResource: AppBuildResource): PaymentsClient =
        PaymentsClientFactory.createPaymentsClient(context, appBuildResource)

    @Provides
    @Reusable
    fun provideGPayResource(): GPayResource = GPayResourceImpl()
}
