package o6;

/** Stand-in for the UMP consent SDK's FormError, under its obfuscated name. */
public class g_2 {
}
