/*
 * Creates the HelpTicketCounterApiClientDefinition from an ApiClient and an Environment2 via
 * HelpTicketCounterModule; HelpTicketCounterServiceFactory takes this type as its input to build
 * the TicketCounterProvider.
 */
package app.di;

import com.cydaza.rider.data.support.ticket.HelpTicketCounterApiClientDefinition;

import environment.Environment2;
import network.api.ApiClient;

public final class HelpTicketCounterApiClientDefinitionFactory implements dagger.internal.Factory<HelpTicketCounterApiClientDefinition> {
    public final HelpTicketCounterModule module;
    /**
     * First module argument, resolved before environmentProvider in get() because Java evaluates
     * arguments left to right.
     */
    public final dagger.internal.Provider<ApiClient> clientProvider;
    /**
     * Passed as the module's second argument.
     */
    public final dagger.internal.Provider<Environment2> environmentProvider;

    public HelpTicketCounterApiClientDefinitionFactory(HelpTicketCounterModule module, dagger.internal.Provider<ApiClient> clientProvider, dagger.internal.Provider<Environment2> environmentProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.environmentProvider = environmentProvider;
    }

    /**
     * Both providers are queried on every call, client first; an exception from the client lookup
     * ends the call before the environment is requested.
     */
    @Override
    public HelpTicketCounterApiClientDefinition get() {
        return provideHelpTicketCounterApiClientDefinition(this.module, this.clientProvider.get(), this.environmentProvider.get());
    }

    public static HelpTicketCounterApiClientDefinitionFactory create(HelpTicketCounterModule helpTicketCounterModule, dagger.internal.Provider<ApiClient> clientProvider, dagger.internal.Provider<Environment2> environmentProvider) {
        return new HelpTicketCounterApiClientDefinitionFactory(helpTicketCounterModule, clientProvider, environmentProvider);
    }

    /**
     * The order is ApiClient then Environment2, the reverse of CurrentUserApiDefinitionFactory's
     * environment-first order; the non-null check turns a null module result into
     * NullPointerException.
     */
    public static HelpTicketCounterApiClientDefinition provideHelpTicketCounterApiClientDefinition(HelpTicketCounterModule helpTicketCounterModule, ApiClient apiClient, Environment2 environment) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(helpTicketCounterModule.provideHelpTicketCounterApiClientDefinition(apiClient, environment));
    }
}
