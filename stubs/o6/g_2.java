// Stand-in for the UMP consent SDK's FormError, under its obfuscated name.
package o6;

public class g_2 {
}
