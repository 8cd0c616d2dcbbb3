/*
 * Hilt entry point in the singleton component; injectMyApplication takes the application instance
 * so its injected fields can be filled.
 */
package numero.velnovan;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = MyApplication.class
)
@GeneratedEntryPoint
public abstract interface MyApplicationEntryPoint {
  public abstract void injectMyApplication(MyApplication application);
}
