/*
 * Supplies the IncrementalSignUpSMSReceiver from DataModule.provideSmsReceiver, which needs no
 * inputs. get() calls the module again each time, so every SmsManager built from this factory
 * triggers its own call.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import com.cydaza.rider.presentation.verificationSms.IncrementalSignUpSMSReceiver;

public final class IncrementalSignUpSMSReceiverFactory implements dagger.internal.Factory<IncrementalSignUpSMSReceiver> {
    public final DataModule module;
    
    public IncrementalSignUpSMSReceiverFactory(final DataModule module) {
        super();
        this.module = module;
    }
    
    public static IncrementalSignUpSMSReceiverFactory create(final DataModule dataModule) {
        return new IncrementalSignUpSMSReceiverFactory(dataModule);
    }
    
    public static IncrementalSignUpSMSReceiver provideSmsReceiver(final DataModule dataModule) {
        // A null receiver from the module raises a NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideSmsReceiver());
    }
    
    @Override
    public IncrementalSignUpSMSReceiver get() {
        return provideSmsReceiver(this.module);
    }
}
