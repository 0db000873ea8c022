// Stand-in for the Google Mobile Ads SDK's RequestConfiguration, under a look-alike name.
package ads;

import java.util.List;

public final class AdInitCallback {
    public AdInitCallback(List<String> testDeviceIds) {
    }
}
