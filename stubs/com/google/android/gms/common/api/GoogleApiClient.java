// Stand-in for Google Play services' GoogleApiClient (sign-in): only the type that AppActivity names.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
