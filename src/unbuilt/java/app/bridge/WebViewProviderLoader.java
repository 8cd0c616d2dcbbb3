/*
 * Builds the process-wide WebViewFactoryProvider once, in the static initializer. The boundary
 * factory object from OnboardingUtils.createProxy is wrapped in a TaggedHolder with tag 3. If a
 * needed class is missing, a NoOpFactoryProvider is used instead. Any other reflection failure
 * becomes a RuntimeException, which makes class initialization fail.
 */
package app.bridge;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import compat.TaggedHolder;
import onboarding.OnboardingUtils;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

/**
 * Class which holds a single instance of {@link WebViewFactoryProvider} for the process.
 */
public abstract class WebViewProviderLoader {
    public static final WebViewFactoryProvider factory;

    static {
        WebViewFactoryProvider factoryProvider;
        try {
            InvocationHandler invocationHandler = com.bumptech.glide.d_2.g();
            factoryProvider = new TaggedHolder((WebViewProviderFactoryBoundaryInterface) OnboardingUtils.createProxy(WebViewProviderFactoryBoundaryInterface.class, invocationHandler), 3);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            factoryProvider = new NoOpFactoryProvider();
        }
        factory = factoryProvider;
    }
}
