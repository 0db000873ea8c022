/*
 * Groups static helpers that read JVM system properties with strict decimal parsing and range
 * checks, a blocking ad request with a 50-second wait, a Conscrypt FIPS check, and the parsing of
 * an AES-EAX key serialization into a key object. getSystemInt, getSystemLongDefault and
 * getSystemBoolean all read through getSystemProperty, and the first two also go through
 * getSystemLong. The static lists titles, storeLinks and imageUrls are shared state that
 * AdsAdapter and PlayStoreClickListener read by position, so they must be filled in matching order
 * before a list is shown.
 */
package app.ads;

import android.content.Context;

import e.r_2;

import e5.q_2;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import z4.b32;
import z4.c42;
import z4.cl0;
import z4.dm0;
import z4.e42;
import z4.ec2;
import z4.eo0;
import z4.fb2;
import z4.fo0;
import z4.iz1;
import z4.j62;
import z4.kk;
import z4.kn1;
import z4.n42;
import z4.on1;
import z4.oz1;
import z4.pz1;
import z4.q12;
import z4.ro1;
import z4.v32;
import z4.y82;

public class AdConfig implements cl0, b32, v32 {
    public static final AdConfig primary = new AdConfig();
    public static final dm0 zeroConfig = new dm0(0);
    public static final eo0 defaultConfig = new eo0();
    public static final fo0 oneConfig = new fo0(1);
    public static final AdConfig secondary = new AdConfig();

    public static final AdConfig tertiary = new AdConfig();


    /**
     * The size of titles sets the adapter's item count, so storeLinks and imageUrls must hold at
     * least as many entries, or binding and clicking throw IndexOutOfBoundsException.
     */
    public static ArrayList titles;
    public static ArrayList storeLinks;
    public static ArrayList imageUrls;

    /**
     * Returns defaultValue without a range check when the property is absent; a present value must
     * parse as a decimal long and lie in min..max, otherwise IllegalStateException is thrown.
     */
    public static final long getSystemLong(String name, long defaultValue, long min, long max) {
        String value = getSystemProperty(name);
        if (value != null) {
            // Decimal parse that yields null instead of throwing on malformed or overflowing input
            Long converted = null;
            int length = value.length();
            // Every break out of this block leaves converted null, so an empty string, a lone sign
            // or any non-digit character all end up as the "unrecognized value" error.
            parse:
            if (length != 0) {
                char first = value.charAt(0);
                // A positive number may reach only -Long.MAX_VALUE in the negative accumulator; a
                // leading '-' widens the limit to Long.MIN_VALUE so one more magnitude fits.
                long limit = -9223372036854775807L;
                int index;
                boolean negative;
                // Characters below '0' can only be a sign; letters and other characters above '0'
                // reach the digit loop and fail there because Character.digit returns -1.
                if (first < '0') {
                    if (length == 1) {
                        break parse;
                    }
                    if (first == '-') {
                        limit = Long.MIN_VALUE;
                        index = 1;
                        negative = true;
                    } else if (first == '+') {
                        index = 1;
                        negative = false;
                    } else {
                        break parse;
                    }
                } else {
                    index = 0;
                    negative = false;
                }
                // Accumulated as a negative number so that Long.MIN_VALUE fits
                long result = 0L;
                // This is a looser first bound; the first time result drops below it, it is
                // replaced by the exact limit / 10, and dropping below that as well means
                // overflow.
                long limitBeforeMultiply = -256204778801521550L;
                while (index < length) {
                    int digit = Character.digit((int) value.charAt(index), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    if (result < limitBeforeMultiply) {
                        // Once the bound has been refined, falling below it again cannot be fixed,
                        // so parsing stops.
                        if (limitBeforeMultiply != -256204778801521550L) {
                            break parse;
                        }
                        limitBeforeMultiply = limit / 10;
                        if (result < limitBeforeMultiply) {
                            break parse;
                        }
                    }
                    long multiplied = result * 10;
                    // Checks that subtracting the digit stays within limit; for
                    // "9223372036854775808", multiplied is -9223372036854775800, limit + 8 is
                    // -9223372036854775799, so it fails, while with a leading '-' limit + 8 equals
                    // multiplied and Long.MIN_VALUE is accepted.
                    if (multiplied < limit + digit) {
                        break parse;
                    }
                    result = multiplied - digit;
                    index++;
                }
                // Negating is always possible for a positive input because the accumulator never
                // went below -Long.MAX_VALUE.
                converted = negative ? result : -result;
            }
            if (converted == null)
                throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + value + "'").toString());
            long parsed = converted;
            if (min <= parsed && parsed <= max)
                return parsed;
            else
                throw new IllegalStateException(("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + "'").toString());
        }
        return defaultValue;
    }

    /**
     * A SecurityException is turned into null, so a property the code may not read counts as
     * absent and its default is used.
     */
    public static final String getSystemProperty(String key) {
        try {
            return System.getProperty(key);
        } catch (SecurityException ignore) {
            return null;
        }
    }


    /**
     * Never returns null: if nothing arrives within the wait, or the wait is interrupted, a fresh
     * ro1 comes back instead.
     */
    public static ro1 requestAd(final Context context, int code, String name, final String value, kn1 reporter) {
        on1 task = new on1(context, code, name, value, reporter);
        ro1 result = null;
        try {
            result = (ro1) task.d.poll(50000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Reports code 2009 on interruption; code 3004 below is reported after every wait,
            // whether or not a result arrived.
            task.b(2009, task.g, e);
        }
        task.b(3004, task.g, null);
        if (result != null) {
            // Sets the static kn1.e only when a result arrived: 3 if its j is 7, otherwise 2.
            kn1.e = result.j == 7 ? 3 : 2;
        }
        return result == null ? new ro1() : result;
    }


    /**
     * Bit 4 of flags replaces min with 1 and bit 8 replaces max with Integer.MAX_VALUE; with flags
     * 12 the accepted range is 1..2147483647, and because every bound and the default are ints the
     * cast never truncates.
     */
    public static int getSystemInt(String name, int defaultValue, int min, int max, int flags) {
        boolean hasMin = (flags & 4) != 0;
        boolean hasMax = (flags & 8) != 0;
        return (int) getSystemLong(name, defaultValue, hasMin ? 1 : min, hasMax ? 2147483647 : max);
    }

    /**
     * The lower bound of 1 means that a property set to zero or a negative number throws instead
     * of falling back to the default.
     */
    public static long getSystemLongDefault(String name, long defaultValue) {
        return getSystemLong(name, defaultValue, 1, 9223372036854775807L);
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case, so every other present
     * value reads as false and does not fall back to the default.
     */
    public static final boolean getSystemBoolean(String name, boolean defaultBool) {
        String value = getSystemProperty(name);
        return value != null ? Boolean.parseBoolean(value) : defaultBool;
    }

    public static boolean isFipsCompatible(int compatibility) {

        // A compatibility value of 1 succeeds only when q12.a() is false; any other value succeeds
        // unless q12.a() holds and Conscrypt is missing or not a FIPS build.
        if (compatibility - 1 != 0) {
            // In FIPS-only mode the algorithm needs a Conscrypt build backed by FIPS BoringSSL
            if (q12.a()) {
                Boolean fipsBuild;
                try {
                    // The lookup is done by reflection, so a missing class, a missing method or a
                    // failed call all end in the catch and count as not FIPS.
                    fipsBuild = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
                            .invoke(null);
                } catch (Exception e) {
                    q12.a.logp(Level.INFO, "com.google.crypto.tink.config.internal.TinkFipsUtil",
                            "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                            "Conscrypt is not available or does not support checking for FIPS build.");
                    fipsBuild = Boolean.FALSE;
                }
                if (!fipsBuild) {
                    return false;
                }
            }
            return true;
        }
        return !q12.a();
    }

    /**
     * Rejects any type URL other than AesEaxKey, then requires a version 0 key, a 16, 24 or 32
     * byte key, a 12 or 16 byte IV and the fixed 16 byte tag before building the key with the id
     * requirement in serialization.m.
     */
    @Override
    public q_2 b(e42 keyTemplate) throws GeneralSecurityException {
        c42 serialization = (c42) keyTemplate;
        if (!serialization.h.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
        }
        try {
            j62 key = j62.z(serialization.j, fb2.c);
            if (key.w() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            int keySize = key.C().m();
            if (keySize != 16 && keySize != 24 && keySize != 32) {
                String message = String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                        Integer.valueOf(keySize));
                throw new InvalidAlgorithmParameterException(message);
            }
            Integer keySizeBytes = keySize;
            int ivSize = key.B().w();
            if (ivSize != 12 && ivSize != 16) {
                String message = String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                        Integer.valueOf(ivSize));
                throw new GeneralSecurityException(message);
            }
            Integer ivSizeBytes = ivSize;
            // The tag size is not read from the serialization; it is always 16.
            Integer tagSizeBytes = 16;
            int prefixType = serialization.l;
            // Output prefix ordinal 1 maps to oz1.b, ordinals 2 and 4 map to oz1.c, ordinal 3 maps
            // to oz1.d, and any other value is rejected.
            int prefixOrdinal = t.g_2.b(prefixType);
            oz1 variant;
            if (prefixOrdinal != 1) {
                if (prefixOrdinal != 2) {
                    if (prefixOrdinal == 3) {
                        variant = oz1.d;
                    } else {
                        if (prefixOrdinal != 4) {
                            String message = "Unable to parse OutputPrefixType: " + y82.a(prefixType);
                            throw new GeneralSecurityException(message);
                        }
                        variant = oz1.c;
                    }
                } else {
                    variant = oz1.c;
                }
            } else {
                variant = oz1.b;
            }
            if (keySizeBytes == null) {
                throw new GeneralSecurityException("Key size is not set");
            }
            if (ivSizeBytes == null) {
                throw new GeneralSecurityException("IV size is not set");
            }
            if (tagSizeBytes == null) {
                throw new GeneralSecurityException("Tag size is not set");
            }
            int keySizeValue = keySizeBytes;
            int ivSizeValue = ivSizeBytes;
            pz1 parameters = new pz1(keySizeValue, ivSizeValue, variant);
            iz1 builder = new iz1();
            builder.a = parameters;
            builder.b = kk.c(key.C().i());
            builder.c = serialization.m;
            return builder.a();
        } catch (ec2 e) {
            // A protobuf parse failure is reported as a GeneralSecurityException, so callers only
            // have to handle that one checked type.
            throw new GeneralSecurityException("Parsing AesEaxcKey failed");
        }
    }

    @Override
    public Object d(q_2 keyFormatProto) throws GeneralSecurityException {
        return new r_2((n42) keyFormatProto);
    }

    /**
     * The key must be a z3.q_2, or the cast throws ClassCastException.
     */
    @Override
    public void e(Object key) {
        ((z3.q_2) key).b();
    }
}
