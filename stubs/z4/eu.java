// Stand-in for the Google Mobile Ads SDK's mediation adapter spec, under its obfuscated name: adapter classes and their setting.
package z4;

import java.util.ArrayList;
import java.util.List;

public final class eu {
    public final List<String> a = new ArrayList<>();
    public String g;
}
