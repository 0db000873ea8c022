// Stand-in for the Google Mobile Ads SDK's native AdLoader, under its obfuscated name: its loads never complete.
package r3;

import android.content.Context;
import android.os.RemoteException;

public final class d_2 {
    d_2() {
    }

    /** loadAd: no ad is ever loaded, so no listener is called. */
    public void a(y3.j2_2 request) {
    }

    /** AdLoader.Builder. */
    public static final class a_2 {
        public final Options b = new Options();

        public a_2(Context context, String adUnitId) {
        }

        /** forNativeAd. */
        public a_2 b(f4.b_2.c_2 listener) {
            return this;
        }

        /** withAdListener. */
        public a_2 c(c_2 listener) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }

    /** The builder's remote side, which takes the native ad options. */
    public static final class Options {
        public void I0(z4.ym options) throws RemoteException {
        }
    }
}
