/*
 * Supplies the DataSerializer for String keys and SupportChatSession values from the module's
 * provideSessionSerializer; this is the serializer input that SessionManagerFactory expects. get()
 * calls the static provideRepository each time, which needs only the module and throws
 * NullPointerException if the module returns null.
 */
package com.cydaza.rider.presentation.supportchat.injector;

import com.cydaza.rider.database.repository.DataSerializer;

import com.cydaza.rider.domain.support.chat.SupportChatSession;

public final class SessionRepositoryProvider implements dagger.internal.Factory<DataSerializer<String, SupportChatSession>> {
    public final SupportChatSessionModule module;

    public SessionRepositoryProvider(SupportChatSessionModule supportChatSessionModule) {
        this.module = supportChatSessionModule;
    }

    public static SessionRepositoryProvider create(SupportChatSessionModule supportChatSessionModule) {
        return new SessionRepositoryProvider(supportChatSessionModule);
    }

    public static DataSerializer<String, SupportChatSession> provideRepository(SupportChatSessionModule supportChatSessionModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(supportChatSessionModule.provideSessionSerializer());
    }

    @Override // javax.inject.Provider
    public DataSerializer<String, SupportChatSession> get() {
        return provideRepository(this.module);
    }
}
