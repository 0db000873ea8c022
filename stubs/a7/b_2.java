// Stand-in for Kotlin's ClassBasedDeclarationContainer, under its obfuscated name: hands back the Java class.
package a7;

public interface b_2 extends e7.b_2 {
    Class a();
}
