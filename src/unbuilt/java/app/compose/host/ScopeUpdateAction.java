/*
 * Adapts a SessionHost to the two-argument m callback. invoke takes a Composer and an Integer,
 * recomputes flags with androidx.compose.runtime.b_2.G(7), and calls SessionHost.compose with the
 * stored action. kind only picks a switch branch, and both branches make the same call.
 */
package app.compose.host;

import androidx.compose.runtime.Composer;

import l70.a_2;
import l70.m;

import x60.e0_2;

public final class ScopeUpdateAction implements m {
    public final a_2 owner;
    public final int kind;
    public final SessionHost block;

    public ScopeUpdateAction(SessionHost sessionHost, a_2 action0, int i, int i2) {
        this.kind = i2;
        this.block = sessionHost;
        this.owner = action0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int flags = androidx.compose.runtime.b_2.G(7);
                this.block.compose(this.owner, composer, flags);
                return e0_2.a;
            default:
                int flags2 = androidx.compose.runtime.b_2.G(7);
                this.block.compose(this.owner, composer, flags2);
                return e0_2.a;
        }
    }
}
