// Stand-in for R8's outlined string-concatenation helper, under its obfuscated name.
package androidx.appcompat.widget;

public final class z {
    public static String c(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
