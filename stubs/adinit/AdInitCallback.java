package adinit;

import java.util.List;

/** Stand-in for the Google Mobile Ads SDK's RequestConfiguration, under a look-alike name: the test devices of ad requests. */
public final class AdInitCallback {
    public final List<String> testDeviceIds;

    public AdInitCallback(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
