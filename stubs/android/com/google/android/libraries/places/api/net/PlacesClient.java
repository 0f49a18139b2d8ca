// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Google Places SDK, not
// served here); the app only holds the client.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
