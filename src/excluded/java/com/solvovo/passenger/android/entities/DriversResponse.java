/*
 * Moshi maps the JSON "data" array onto drivers; there are no accessors.
 */
package com.solvovo.passenger.android.entities;

import com.squareup.moshi.Json;

import java.util.List;

public class DriversResponse {
    @Json(name = "data")
    private List<Driver> drivers;
}
