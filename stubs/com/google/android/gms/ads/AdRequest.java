package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here and reaches no ad network: a request for an ad.
 */
public final class AdRequest {
    final List<String> testDevices;

    AdRequest(Builder builder) {
        testDevices = new ArrayList<>(builder.testDevices);
    }

    public static final class Builder {
        final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
