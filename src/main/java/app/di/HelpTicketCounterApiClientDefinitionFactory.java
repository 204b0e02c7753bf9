package app.di;

import com.cydaza.rider.data.support.ticket.HelpTicketCounterApiClientDefinition;

import environment.Environment2;
import network.api.ApiClient;

/**
 * Builds the HelpTicketCounterApiClientDefinition that HelpTicketCounterServiceFactory consumes,
 * by delegating to HelpTicketCounterModule.
 */
public final class HelpTicketCounterApiClientDefinitionFactory implements dagger.internal.Factory<HelpTicketCounterApiClientDefinition> {
    public final HelpTicketCounterModule module;
    public final dagger.internal.Provider<ApiClient> clientProvider;
    /**
     * Despite the name, this yields the Environment2 passed as the module's second argument.
     */
    public final dagger.internal.Provider<Environment2> sessionProvider;

    public HelpTicketCounterApiClientDefinitionFactory(HelpTicketCounterModule module, dagger.internal.Provider<ApiClient> clientProvider, dagger.internal.Provider<Environment2> sessionProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Every call reads both providers again and asks the module again; nothing is cached here.
     */
    @Override
    public HelpTicketCounterApiClientDefinition get() {
        return provideHelpTicketCounterApiClientDefinition(this.module, this.clientProvider.get(), this.sessionProvider.get());
    }

    public static HelpTicketCounterApiClientDefinitionFactory create(HelpTicketCounterModule helpTicketCounterModule, dagger.internal.Provider<ApiClient> clientProvider, dagger.internal.Provider<Environment2> sessionProvider) {
        return new HelpTicketCounterApiClientDefinitionFactory(helpTicketCounterModule, clientProvider, sessionProvider);
    }

    public static HelpTicketCounterApiClientDefinition provideHelpTicketCounterApiClientDefinition(HelpTicketCounterModule helpTicketCounterModule, ApiClient apiClient, Environment2 environment) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(helpTicketCounterModule.provideHelpTicketCounterApiClientDefinition(apiClient, environment));
    }
}
