// Stand-in for Tink's ProtoKeySerialization, under its obfuscated name.
package z4;

public class c42 extends e42 {
    /** The type URL. */
    public String h;
    /** The serialized key proto. */
    public byte[] j;
    /** The output prefix type, as its ordinal plus one. */
    public int l;
    /** The ID requirement; null for keys without a prefix. */
    public Integer m;
}
