// Stand-in for the Google Play services API client registry (Play services are not served here):
// no client is ever connected.
package com.google.android.gms.common.api;

import java.util.Collections;
import java.util.Set;

public abstract class GoogleApiClient {
    public static Set<GoogleApiClient> getAllClients() {
        return Collections.emptySet();
    }
}
