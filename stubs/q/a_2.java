// Stand-in for CardView's CardViewDelegate interface, under its obfuscated name.
package q;

public interface a_2 {
}
