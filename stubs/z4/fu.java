// Stand-in for the Google Mobile Ads SDK's mediation configuration, under its obfuscated name.
package z4;

import java.util.ArrayList;
import java.util.List;

public final class fu {
    public final List<eu> a = new ArrayList<>();
}
