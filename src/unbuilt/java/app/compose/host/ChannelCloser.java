/*
 * Holds a Source together with a channel created in the constructor; close() passes the fixed
 * value e0_2.a to that channel's c method.
 */
package app.compose.host;

import ea0.e_2;

import app.support.c_2;

import t0.g_2;

import x60.e0_2;

public final class ChannelCloser implements g_2 {
    public final Source owner;
    public final e_2 channel;

    public ChannelCloser(Source source) {
        this.owner = source;
        this.channel = c_2.a(0, 7, null);
    }

    @Override
    public final void close() {
        this.channel.c(e0_2.a);
    }
}
