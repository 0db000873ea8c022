// Stand-in for the Google Mobile Ads SDK's RequestConfiguration, under its obfuscated name.
package r3;

import java.util.List;

public final class n {
    public n(List<String> testDeviceIds) {
    }
}
