// Stand-in for the UMP consent SDK's consent-info updater, under its obfuscated name.
package e5;

import java.util.concurrent.Executor;

public final class p1_2 {
    public final Executor c = Runnable::run;
}
