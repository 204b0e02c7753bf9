/*
 * Wraps an SmsManager into the SubscribeToSMSCodes that the SMS presenter takes, via
 * DataModule.provideSmsCodeSubscriber. get() fetches a manager from its provider each time, so
 * each subscriber is built on whatever that provider returns at that moment.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import sms.SmsManager;
import sms.SubscribeToSMSCodes;

public final class SmsListenerFactory implements dagger.internal.Factory<SubscribeToSMSCodes> {
    public final dagger.internal.Provider<SmsManager> smsManagerProvider;
    public final DataModule module;
    
    public SmsListenerFactory(final DataModule module, final dagger.internal.Provider<SmsManager> smsManagerProvider) {
        super();
        this.module = module;
        this.smsManagerProvider = smsManagerProvider;
    }
    
    public static SmsListenerFactory create(final DataModule dataModule, final dagger.internal.Provider<SmsManager> smsManagerProvider) {
        return new SmsListenerFactory(dataModule, smsManagerProvider);
    }
    
    public static SubscribeToSMSCodes provideSmsListener(final DataModule dataModule, final SmsManager smsManager) {
        // A null subscriber from the module becomes a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideSmsCodeSubscriber(smsManager));
    }
    
    @Override
    public SubscribeToSMSCodes get() {
        return provideSmsListener(this.module, this.smsManagerProvider.get());
    }
}
