/*
 * Runs provided sources under a mutex and draws the current one through pool during composition.
 * provide wraps the Source in a ChannelCloser and passes it, with this host, to a ProvideBody run
 * through u1_2.b with the mutex. It passes COROUTINE_SUSPENDED through and otherwise returns
 * e0_2.a. compose reads the ChannelCloser held in state, which starts as null.
 */
package app.compose.host;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.a3_2;
import androidx.compose.runtime.h1_2;
import androidx.compose.runtime.z1_2;

import c0.u1_2;

import d70.i_2;

import x60.e0_2;

public final class SessionHost implements Host {
    public final h1_2 state;
    public final u1_2 mutex;
    public final t1.b_2 pool;

    public SessionHost(t1.b_2 pool) {
        this.pool = pool;
        this.mutex = new u1_2();
        this.state = androidx.compose.runtime.b_2.y(null);
    }

    @Override
    public final Object provide(Source source, i_2 suspendLambda) {
        Object result = u1_2.b(this.mutex, new ProvideBody(this, new ChannelCloser(source), null), suspendLambda);
        return result == c70.a_2.COROUTINE_SUSPENDED ? result : e0_2.a;
    }

    public final void compose(final l70.a_2 action0, Composer composer, final int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.c0(723898654);
        // Bit 32 is set when composerImpl.f(this) is true and bit 16 otherwise, combined with the
        // caller's flags i.
        int changed = (composerImpl.f(this) ? 32 : 16) | i;
        if (composerImpl.R(changed & 1, (changed & 0x13) != 18)) {
            ChannelCloser channelCloser = (ChannelCloser) ((a3_2) this.state).getValue();
            // Nothing has been provided yet. A kind-0 ScopeUpdateAction is registered on the
            // current scope, and the method returns before the kind-1 registration below.
            if (channelCloser == null) {
                z1_2 scope = composerImpl.t();
                if (scope != null) {
                    scope.d = new ScopeUpdateAction(this, action0, i, 0);
                }
                return;
            }
            Integer integer = 384;
            this.pool.invoke(channelCloser, channelCloser.owner, action0, composerImpl, integer);
        } else {
            composerImpl.U();
        }
        // The scope gets a kind-1 action that calls compose again with the same action0 and flags
        // i.
        z1_2 endScope = composerImpl.t();
        if (endScope != null) {
            endScope.d = new ScopeUpdateAction(this, action0, i, 1);
        }
    }
}
