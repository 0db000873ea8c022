import static org.junit.Assert.*;

import android.content.Context;
import app.ads.AdConfig;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import startup.AppInitializer;
import startup.ComponentInitializer;
import startup.StartupException;
import styleables.StyleableIds;

@RunWith(RobolectricTestRunner.class)
public class LibsInternalsTest {
  static final String P = "libs.test.value";
  static final List<String> created = new ArrayList<>();

  static long parse(String value, long min, long max) {
    System.setProperty(P, value);
    try { return AdConfig.getSystemLong(P, -1, min, max); } finally { System.clearProperty(P); }
  }

  static void rejects(String value, long min, long max) {
    try { parse(value, min, max); fail(value); } catch (IllegalStateException expected) { }
  }

  @Test public void systemLongParsesAndChecksRange() {
    assertEquals(7, AdConfig.getSystemLong(P, 7, 0, 10));
    assertEquals(0, parse("0", 0, 10));
    assertEquals(10, parse("+10", 0, 10));
    assertEquals(-3, parse("-3", -3, 0));
    rejects("11", 0, 10);
    rejects("-1", 0, 10);
    for (String bad : new String[] {"", "-", "+", " 1", "1 ", "1a", "0x1", "--1"}) rejects(bad, Long.MIN_VALUE, Long.MAX_VALUE);
    assertEquals(Long.MAX_VALUE, parse("9223372036854775807", Long.MIN_VALUE, Long.MAX_VALUE));
    assertEquals(Long.MIN_VALUE, parse("-9223372036854775808", Long.MIN_VALUE, Long.MAX_VALUE));
    for (String over : new String[] {"9223372036854775808", "-9223372036854775809", "92233720368547758070", "99999999999999999999"})
      rejects(over, Long.MIN_VALUE, Long.MAX_VALUE);
    assertEquals(2147483647, AdConfig.getSystemInt(P, 2147483647, 0, 0, 8));
  }

  public abstract static class Base implements ComponentInitializer<String> {
    final List deps;
    Base(Class... deps) { this.deps = Arrays.asList(deps); }
    @Override public String create(Context context) { String n = getClass().getSimpleName(); created.add(n); return n; }
    @Override public List dependencies() { return deps; }
  }
  public static class A extends Base { public A() { super(B.class, C.class); } }
  public static class B extends Base { public B() { super(C.class); } }
  public static class C extends Base { public C() { } }
  public static class X extends Base { public X() { super(Y.class); } }
  public static class Y extends Base { public Y() { super(X.class); } }

  @Test public void appInitializerOrdersCachesAndDetectsCycles() {
    created.clear();
    AppInitializer init = new AppInitializer(RuntimeEnvironment.getApplication());
    assertEquals("A", init.initializeComponent(A.class, new HashSet<>()));
    assertEquals(Arrays.asList("C", "B", "A"), created);
    assertEquals("B", init.initializeComponent(B.class, new HashSet<>()));
    assertEquals(3, created.size());
    try {
      init.initializeComponent(X.class, new HashSet<>());
      fail();
    } catch (StartupException e) {
      Throwable cause = e;
      while (cause.getCause() != null) cause = cause.getCause();
      assertTrue(cause.getMessage(), cause instanceof IllegalStateException && cause.getMessage().contains("Cycle detected"));
    }
    assertFalse(created.contains("X") || created.contains("Y"));
  }

  @Test public void toBoxedClassBoxesPrimitivesOnly() {
    Class[][] pairs = {{int.class, Integer.class}, {long.class, Long.class}, {double.class, Double.class}, {float.class, Float.class},
        {short.class, Short.class}, {byte.class, Byte.class}, {char.class, Character.class}, {boolean.class, Boolean.class},
        {void.class, Void.class}, {String.class, String.class}, {int[].class, int[].class}};
    for (Class[] p : pairs) assertEquals(p[1], StyleableIds.toBoxedClass((a7.b_2) () -> p[0]));
  }
}
