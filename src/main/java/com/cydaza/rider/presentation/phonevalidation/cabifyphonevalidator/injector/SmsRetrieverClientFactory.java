/*
 * Builds the SmsManager from the app Context and an IncrementalSignUpSMSReceiver through
 * DataModule.provideSmsManager. get() reads both providers each time, so the receiver factory is
 * asked again for every manager. The static provideSmsRetrieverClient serves callers that already
 * hold both values.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import android.content.Context;

import com.cydaza.rider.presentation.verificationSms.IncrementalSignUpSMSReceiver;

import sms.SmsManager;

public final class SmsRetrieverClientFactory implements dagger.internal.Factory<SmsManager>
{
    public final dagger.internal.Provider<Context> contextProvider;
    public final dagger.internal.Provider<IncrementalSignUpSMSReceiver> receiverProvider;
    public final DataModule module;
    
    public SmsRetrieverClientFactory(final DataModule module, final dagger.internal.Provider<Context> contextProvider, final dagger.internal.Provider<IncrementalSignUpSMSReceiver> receiverProvider) {
        super();
        this.module = module;
        this.contextProvider = contextProvider;
        this.receiverProvider = receiverProvider;
    }
    
    public static SmsRetrieverClientFactory create(final DataModule dataModule, final dagger.internal.Provider<Context> contextProvider, final dagger.internal.Provider<IncrementalSignUpSMSReceiver> receiverProvider) {
        return new SmsRetrieverClientFactory(dataModule, contextProvider, receiverProvider);
    }
    
    public static SmsManager provideSmsRetrieverClient(final DataModule dataModule, final Context context, final IncrementalSignUpSMSReceiver incrementalSignUpSMSReceiver) {
        // Context comes before the receiver, matching the module method; a null manager from the
        // module raises a NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideSmsManager(context, incrementalSignUpSMSReceiver));
    }
    
    @Override
    public SmsManager get() {
        return provideSmsRetrieverClient(this.module, this.contextProvider.get(), this.receiverProvider.get());
    }
}
