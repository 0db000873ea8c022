package r3;

import java.util.List;

/** Stand-in for the Google Mobile Ads SDK's RequestConfiguration, under its obfuscated name: the test devices of ad requests. */
public final class n {
    public final List<String> testDeviceIds;

    public n(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
