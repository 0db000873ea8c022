/*
 * Exercises several library helpers directly: range-checked parsing of a long from a system
 * property, component initialization in dependency order with caching and cycle detection, and
 * validation of AES-EAX key records by version, IV size, key size and output prefix. It also
 * covers the custom-tab connection that opens a page once bound, and the mapping of Kotlin classes
 * to boxed Java classes. The static created list records the order in which components are built.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;
import app.ads.AdConfig;
import app.customtabs.CustomTabsIntent;
import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.*;
import kotlin.jvm.internal.Reflection;
import launch.ConnectionRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import startup.AppInitializer;
import startup.ComponentInitializer;
import startup.StartupException;
import styleables.StyleableIds;
import tabholder.CustomTabsHolder;
import tabholder.ServiceConnectionRef;

@RunWith(RobolectricTestRunner.class)
public class LibsInternalsTest {
  static final String P = "libs.test.value";
  /**
   * Static and shared by every component class below, so the initializer test clears it before
   * use.
   */
  static final List<String> created = new ArrayList<>();

  /**
   * Sets the property for this one call only and clears it in finally, so a failing parse never
   * leaves it set for the next case; -1 is the default passed along.
   */
  static long parse(String value, long min, long max) {
    System.setProperty(P, value);
    try { return AdConfig.getSystemLong(P, -1, min, max); } finally { System.clearProperty(P); }
  }

  /**
   * Passes only if parsing throws IllegalStateException; any other exception escapes and fails the
   * test, and a returned value reaches fail.
   */
  static void rejects(String value, long min, long max) {
    try { parse(value, min, max); fail(value); } catch (IllegalStateException expected) { }
  }

  @Test public void systemLongParsesAndChecksRange() {
    assertEquals(7, AdConfig.getSystemLong(P, 7, 0, 10));
    assertEquals(0, parse("0", 0, 10));
    // A leading plus is accepted and both range ends are inclusive: 0 and 10 pass for 0..10, while
    // 11 and -1 are refused.
    assertEquals(10, parse("+10", 0, 10));
    assertEquals(-3, parse("-3", -3, 0));
    rejects("11", 0, 10);
    rejects("-1", 0, 10);
    // With the widest range only the format can fail: empty, a bare sign, surrounding spaces,
    // trailing letters, a hex prefix and a doubled sign are all refused.
    for (String bad : new String[] {"", "-", "+", " 1", "1 ", "1a", "0x1", "--1"}) rejects(bad, Long.MIN_VALUE, Long.MAX_VALUE);
    assertEquals(Long.MAX_VALUE, parse("9223372036854775807", Long.MIN_VALUE, Long.MAX_VALUE));
    assertEquals(Long.MIN_VALUE, parse("-9223372036854775808", Long.MIN_VALUE, Long.MAX_VALUE));
    // One past each end of the long range, and the maximum with a digit appended, must be caught
    // as overflow rather than wrapping round.
    for (String over : new String[] {"9223372036854775808", "-9223372036854775809", "92233720368547758070", "99999999999999999999"})
      rejects(over, Long.MIN_VALUE, Long.MAX_VALUE);
    // With the property cleared the default comes back as given, Integer.MAX_VALUE here, even
    // though it is far outside the small numbers after it.
    assertEquals(2147483647, AdConfig.getSystemInt(P, 2147483647, 0, 0, 8));
  }

  /**
   * Each component returns and records its simple name, and reports the classes passed to its
   * constructor as its dependencies.
   */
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
    // Dependencies are built before their dependents, and C is built once even though A reaches it
    // both directly and through B.
    assertEquals(Arrays.asList("C", "B", "A"), created);
    assertEquals("B", init.initializeComponent(B.class, new HashSet<>()));
    // B was already built as part of A, so its cached value comes back and nothing new is
    // recorded.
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

  static Object aesEax(String url, int version, int ivSize, int keySize, int prefix, Integer id) throws Exception {
    ByteArrayOutputStream proto = new ByteArrayOutputStream();
    // Serialized key record whose version, IV size and key length come from the arguments,
    // followed by keySize key bytes.
    proto.write(new byte[] {8, (byte) version, 18, 2, 8, (byte) ivSize, 26, (byte) keySize});
    proto.write(new byte[keySize]);
    z4.c42 key = new z4.c42();
    key.h = url; key.j = proto.toByteArray(); key.l = prefix; key.m = id;
    return AdConfig.primary.b(key);
  }

  static void refuses(Class<? extends Exception> type, String url, int version, int ivSize, int keySize, int prefix) {
    try { aesEax(url, version, ivSize, keySize, prefix, null); fail(); } catch (Exception e) { assertEquals(type, e.getClass()); }
  }

  @Test public void aesEaxKeyParsingChecksVersionSizesAndPrefix() throws Exception {
    String url = "type.googleapis.com/google.crypto.tink.AesEaxKey";
    // Accepted: IV size 16 with a 32-byte key, and IV size 12 with a 16-byte key, both with and
    // without an id.
    assertNotNull(aesEax(url, 0, 16, 32, 2, 7));
    assertNotNull(aesEax(url, 0, 12, 16, 4, null));
    // Refused in turn, each with the exception type shown: version 1, a 20-byte key, an 8-byte IV,
    // prefix value 1, and a type URL with an extra character.
    refuses(GeneralSecurityException.class, url, 1, 16, 16, 4);
    refuses(InvalidAlgorithmParameterException.class, url, 0, 16, 20, 4);
    refuses(GeneralSecurityException.class, url, 0, 8, 16, 4);
    refuses(GeneralSecurityException.class, url, 0, 16, 16, 1);
    refuses(IllegalArgumentException.class, url + "x", 0, 16, 16, 4);
  }

  @Test public void customTabOpensThePageThenUnbinds() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    List<Object> calls = new ArrayList<>();
    ICustomTabsService service = new ICustomTabsService.Stub() {
      { attachInterface(this, DESCRIPTOR); }
      @Override public boolean warmup(long flags) { calls.add("warmup"); return true; }
      @Override public boolean newSession(ICustomTabsCallback callback) { calls.add(callback); return true; }
      @Override public IBinder asBinder() { return this; }
    };
    CustomTabsHolder holder = new CustomTabsHolder();
    ServiceConnectionRef connection = new ServiceConnectionRef(holder);
    holder.connection = connection;
    Uri page = Uri.parse("https://example.org/page");
    holder.listener = new ConnectionRequest(holder, activity, page);
    ComponentName browser = new ComponentName("browser", "browser.TabsService");
    // Without an application context the connection refuses the service with
    // IllegalStateException; setting appContext lets the same call go through.
    try { connection.onServiceConnected(browser, service.asBinder()); fail(); } catch (IllegalStateException expected) { }
    connection.appContext = activity.getApplicationContext();
    connection.onServiceConnected(browser, service.asBinder());
    Intent tab = shadowOf(activity).getNextStartedActivity();
    assertEquals(page, tab.getData());
    assertEquals("warmup", calls.get(0));
    // The session extra carries the very callback object that the connection passed to newSession,
    // and warmup was called before it.
    assertSame(calls.get(1), tab.getExtras().getBinder(CustomTabsIntent.EXTRA_SESSION));
    // Once the tab has started, the holder drops its connection, session and record.
    assertTrue(holder.connection == null && holder.session == null && holder.record == null);
  }

  @Test public void toBoxedClassBoxesPrimitivesOnly() {
    Class[][] pairs = {{int.class, Integer.class}, {long.class, Long.class}, {double.class, Double.class}, {float.class, Float.class},
        {short.class, Short.class}, {byte.class, Byte.class}, {char.class, Character.class}, {boolean.class, Boolean.class},
        {void.class, Void.class}, {String.class, String.class}, {int[].class, int[].class}};
    // Primitives and void map to their wrapper classes; String and int[] come back unchanged.
    for (Class[] p : pairs) assertEquals(p[1], StyleableIds.toBoxedClass(Reflection.getOrCreateKotlinClass(p[0])));
  }
}
