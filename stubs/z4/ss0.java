// Stand-in for the Google Mobile Ads SDK's signal source, under its obfuscated name.
package z4;

import org.json.JSONObject;

public interface ss0 {
    bx1 a(String signalType, JSONObject signals);
}
