/*
 * Stand-in for Retrofit's Url parameter annotation (shrunk name): the parameter is the URL.
 */
package c.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface w {
}
