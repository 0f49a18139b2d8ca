// Stand-in for com.google.android.libraries.places.api.Places (Google Places SDK, not served
// here): as on a device without Google's service, the key goes nowhere and the client finds nothing.
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    public static void initialize(Context context, String apiKey) {
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient() {};
    }
}
