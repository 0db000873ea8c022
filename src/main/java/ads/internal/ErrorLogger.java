/*
 * Casts its argument to Exception, logs it through n30.e with an empty message and returns null; a
 * non-Exception argument throws ClassCastException.
 */
package ads.internal;

import ads.internal.c_2;

import java.util.ArrayList;

import z4.dr1;
import z4.n30;

public final class ErrorLogger implements dr1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final Object a(Object obj) {
        Exception exc = (Exception) obj;
        ArrayList list = c_2.K;
        n30.e("", exc);
        return null;
    }
}
