// Stand-in for the Google Mobile Ads SDK's async function interface, under its obfuscated name.
package z4;

import org.json.JSONException;

public interface jw1 {
    bx1 e(Object input) throws JSONException;
}
