/*
 * Runs as a task that passes one su0 value and two deques to the owner's c method, the first deque
 * tagged "to" and then the second tagged "of".
 */
package ads.internal;

import ads.internal.u_2;

import java.util.ArrayDeque;

import z4.su0;

public final class DequeMergeTask implements Runnable {
    public final u_2 owner;
    public final su0 sig;
    public final ArrayDeque first;
    public final ArrayDeque second;

    public DequeMergeTask(u_2 owner, su0 sig, ArrayDeque first, ArrayDeque second) {
        this.owner = owner;
        this.sig = sig;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        u_2 owner = this.owner;
        su0 sig = this.sig;
        ArrayDeque first = this.first;
        ArrayDeque second = this.second;
        // The two calls happen in this fixed order on whichever thread runs the task.
        owner.c(sig, first, "to");
        owner.c(sig, second, "of");
    }
}
