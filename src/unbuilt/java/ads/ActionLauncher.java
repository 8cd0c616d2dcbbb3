package ads;

public final class ActionLauncher {
    /**
     * Passes the action, wrapped in a new ActionCoroutine with no continuation, to ca0.f0_2.F.
     */
    public static void launchAction(l70.a_2 action) {
        ja0.f_2 coroutineDispatcher = ca0.p0_2.a;
        ca0.f0_2.F(ca0.f0_2.c(ha0.n.a), null, null, new ActionCoroutine(action, null), 3);
    }
}
