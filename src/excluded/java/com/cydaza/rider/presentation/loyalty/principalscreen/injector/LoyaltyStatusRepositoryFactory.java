/*
 * Supplies the loyalty status serializer from the resource module, passed through nd0.e_2.e; the
 * status SQL cache factory takes this serializer type.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus;

public final class LoyaltyStatusRepositoryFactory implements nd0.c_2<DataSerializer<String, LoyaltyStatus>> {

    public static DataSerializer<String, LoyaltyStatus> provideStatusRepository(LoyaltyResourceModule module) {
        return nd0.e_2.e(module.provideLoyaltyStatusSerializer());
    }
}
