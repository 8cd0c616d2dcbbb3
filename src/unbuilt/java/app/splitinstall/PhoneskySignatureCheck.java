/*
 * Provider whose result depends on a variant number. Variant 0 inspects the installed
 * "com.android.vending" package and returns a new BalanceCallback. Any other variant returns a
 * listener built from the host's context. Every return in variant 0 hands back that same callback,
 * whether the package is disabled, unsigned, missing or matched. The signature walk only decides
 * whether a SignatureVerifier is also built.
 */
package app.splitinstall;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import bridge.BridgeHost;
import app.galtenia.dialogs.MultiPurposeCallback;
import core.Logging;
import core.Provider;
import core.SignatureVerifier;
import logging.StateToken;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PhoneskySignatureCheck implements Provider {
    /**
     * Picks the branch in getWrappedValue: 0 runs the package check, and anything else builds the
     * listener.
     */
    public final int variant;
    public final MultiPurposeCallback callback;

    public PhoneskySignatureCheck(MultiPurposeCallback multiPurposeCallback, int i) {
        this.variant = i;
        this.callback = multiPurposeCallback;
    }

    @Override
    public final Object getWrappedValue() {
        switch (this.variant) {
            case 0:
                Context context = ((BridgeHost) this.callback.target).context;
                Object token = BalanceCallback.stateToken;
                context.getPackageName();
                BalanceCallback balanceCallback = new BalanceCallback();
                StateToken stateToken = Logging.logger;
                try {
                    // A disabled package ends the check before any signature is read.
                    if (!context.getPackageManager().getApplicationInfo("com.android.vending", 0).enabled) {
                        return balanceCallback;
                    }
                    Signature[] signatureArr = context.getPackageManager().getPackageInfo("com.android.vending", 64).signatures;
                    // A null or empty signature array is logged and treated as unverifiable.
                    if (signatureArr == null || signatureArr.length == 0) {
                        Logging.logger.i("Phonesky package is not signed -- possibly self-built package. Could not verify.", new Object[0]);
                        return balanceCallback;
                    }
                    // Each signing certificate is hashed with SHA-256, Base64-encoded and compared
                    // with the expected digests, and the first match ends the loop.
                    for (Signature signature : signatureArr) {
                        byte[] byteArray = signature.toByteArray();
                        String str = "";
                        try {
                            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                            messageDigest.update(byteArray);
                            str = Base64.encodeToString(messageDigest.digest(), 11);
                        } catch (NoSuchAlgorithmException e) {
                            // Without SHA-256 the digest stays empty and matches nothing.
                        }
                        // The second digest counts only on builds whose tags contain dev-keys or
                        // test-keys.
                        if ("8P1sW0EPJcslw7UzRsiXL64w-O50Ed-RBICtay1g24M".equals(str) || ((Build.TAGS.contains("dev-keys") || Build.TAGS.contains("test-keys")) && "GXWy8XF3vIml3_MfnmSmyuKBpT3B0dWbHRR_4cgq-gA".equals(str))) {
                            context.getApplicationContext();
                            new SignatureVerifier(BalanceCallback.stateToken);
                            return balanceCallback;
                        }
                    }
                    return balanceCallback;
                } catch (PackageManager.NameNotFoundException e) {
                    return balanceCallback;
                }
            default:
                Context context2 = ((BridgeHost) this.callback.target).context;
                // The listener gets the context held by the callback's BridgeHost target.
                return new IndexedClickListener(context2);
        }
    }
}
