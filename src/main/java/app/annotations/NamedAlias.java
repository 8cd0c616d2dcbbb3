/*
 * Runtime-retained annotation holding a required name and optional alternate names, which default
 * to empty.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamedAlias {
	String[] alternate() default {};
	String value();
}
