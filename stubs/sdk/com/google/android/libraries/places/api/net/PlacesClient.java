// Stand-in for the Google Places SDK's client (no registry here serves it): the app asks it for a
// place's details by Google place id.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
