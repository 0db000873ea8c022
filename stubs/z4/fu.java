package z4;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Google Mobile Ads SDK's mediation configuration, under its obfuscated name. */
public final class fu {
    public final List<eu> a = new ArrayList<>();
}
