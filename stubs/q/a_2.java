package q;

/** Stand-in for CardView's CardViewDelegate interface, under its obfuscated name. */
public interface a_2 {
}
