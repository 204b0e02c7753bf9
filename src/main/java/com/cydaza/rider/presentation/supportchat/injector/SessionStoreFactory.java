/*
 * Offers a static helper that asks the module for a SupportChatSessionWriter over a
 * SupportChatSessionResource, the type SessionSourceFactory produces. It throws
 * NullPointerException if the module returns null.
 */
package com.cydaza.rider.presentation.supportchat.injector;

import app.support.chat.SupportChatSessionResource;

import app.support.chat.SupportChatSessionWriter;

public abstract class SessionStoreFactory implements dagger.internal.Factory<SupportChatSessionWriter> {
    public static SupportChatSessionWriter provideSessionStore(SupportChatSessionModule supportChatSessionModule, SupportChatSessionResource supportChatSessionResource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(supportChatSessionModule.provideSessionWriter(supportChatSessionResource));
    }
}
