/*
 * Holds one WebViewProviderBoundaryInterface in a final public field, which the constructor sets
 * once and nothing replaces.
 */
package app.bridge;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * A class to wrap a {@link WebViewProviderBoundaryInterface}.
 */
public final class WebViewProviderHolder {
    public final WebViewProviderBoundaryInterface provider;

    public WebViewProviderHolder(WebViewProviderBoundaryInterface provider) {
        this.provider = provider;
    }
}
