/*
 * Wraps KeyModule.provide as a Factory. create returns one shared instance kept in InstanceHolder.
 * get boxes the boolean that KeyModule.provide returns, which is always true.
 */
package com.zensavan.coinscenter.ui.screens.checkIn;

import dagger.internal.Factory;


public final class CheckInViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    public static final class InstanceHolder {
        /**
         * The instance is built when InstanceHolder is first initialised, which happens on the
         * first create call. The JVM runs that initialisation only once.
         */
        private static final CheckInViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckInViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static CheckInViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override // factory.Provider
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static CheckInViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return CheckInViewModel_HiltModules.KeyModule.provide();
    }
}
