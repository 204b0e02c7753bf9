/*
 * Requests the passenger's payment methods asynchronously through a Retrofit service. The request
 * uses fixed path values, the stored passenger key and the application's current country, state
 * and city. enqueue returns at once, and the callback later receives the outcome.
 */
package com.solvovo.passenger.android.util;

import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.entities.GeoData;
import com.solvovo.passenger.android.entities.UserPaymentsResponse;
import com.solvovo.passenger.android.services.IUserPaymentMethods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentMethodsManager {

    public void getPaymentMethods(SolvovoApplication application) {
        IUserPaymentMethods service = application.getRetrofitHelper().create(IUserPaymentMethods.class);
        // geoData must be present, since its fields are read directly to build the request.
        GeoData geoData = application.getGeoData();
        Call<UserPaymentsResponse> paymentResponse = service.getUserPaymentMethods("passengers",
                "getcredit", application.getSolvovoStore().getPassengerKey(),
                geoData.country, geoData.state, geoData.city);
        paymentResponse.enqueue(new Callback<UserPaymentsResponse>() {
            @Override
            public void onResponse(Call<UserPaymentsResponse> call, Response<UserPaymentsResponse> response) {
                if(response.isSuccessful()){
                    UserPaymentsResponse paymentsResponse = response.body();
                }
            }

            @Override
            public void onFailure(Call<UserPaymentsResponse> call, Throwable t) {
                // Network or conversion failures are only printed; nothing is retried.
                t.printStackTrace();
            }
        });
    }
}
