/*
 * Declares the Hilt entry point installed in the activity component; its one method injects
 * dependencies into the members of a given CoinsCenterActivityNew.
 */
package com.zensavan.coinscenter;

@dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityComponent.class})
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = CoinsCenterActivityNew.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public abstract interface CoinsCenterActivityNew_GeneratedInjector {
  public abstract void injectCoinsCenterActivityNew(
      CoinsCenterActivityNew coinsCenterActivityNew);
}
