/*
 * Reads the error body of a failed Retrofit response into a BuyGiftError through the application's
 * Retrofit converter. If reading or converting that body throws IOException, it returns an empty
 * BuyGiftError instead.
 */
package com.solvovo.passenger.android.util;

import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.entities.BuyGiftError;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

public class ApiErrorUtils {

    public static BuyGiftError parseError(SolvovoApplication application, Response<?> response) {
        // The empty annotation array asks for the plain converter registered for BuyGiftError.
        Converter<ResponseBody, BuyGiftError> converter =
                application.getRetrofitHelper()
                        .responseBodyConverter(BuyGiftError.class, new Annotation[0]);
        BuyGiftError error;

        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            error = new BuyGiftError();
        }

        return error;
    }
}
