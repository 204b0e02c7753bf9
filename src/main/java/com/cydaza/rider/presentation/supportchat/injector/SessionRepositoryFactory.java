/*
 * Offers a static helper that asks the module for a SupportChatSessionSupplier built on a
 * SupportChatSessionResource. It fails with NullPointerException on a null result.
 */
package com.cydaza.rider.presentation.supportchat.injector;

import app.support.chat.SupportChatSessionResource;

import app.support.chat.SupportChatSessionSupplier;

public abstract class SessionRepositoryFactory implements dagger.internal.Factory<SupportChatSessionSupplier> {
    public static SupportChatSessionSupplier provideSessionRepository(SupportChatSessionModule supportChatSessionModule, SupportChatSessionResource supportChatSessionResource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(supportChatSessionModule.provideSessionSupplier(supportChatSessionResource));
    }
}
