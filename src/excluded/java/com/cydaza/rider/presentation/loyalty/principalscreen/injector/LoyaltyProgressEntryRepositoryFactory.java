/*
 * Supplies the serializer for loyalty progress entries by asking the resource module for it and
 * passing that value through nd0.e_2.e; the progress-entry SQL cache factory takes this serializer
 * type.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry;

public final class LoyaltyProgressEntryRepositoryFactory implements nd0.c_2<DataSerializer<String, LoyaltyProgressEntry>> {

    public static DataSerializer<String, LoyaltyProgressEntry> provideProgressEntryRepository(LoyaltyResourceModule module) {
        return nd0.e_2.e(module.provideLoyaltyProgressSerializer());
    }

}
