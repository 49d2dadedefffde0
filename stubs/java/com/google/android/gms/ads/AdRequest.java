// Stand-in for the ad service's Android SDK (com.google.android.gms.ads): no ads are ever filled.
package com.google.android.gms.ads;

/** An ad request; carries nothing, since the stand-in never fetches ads. */
public final class AdRequest {

    private AdRequest() {
    }

    /** Builds an {@link AdRequest}. */
    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
