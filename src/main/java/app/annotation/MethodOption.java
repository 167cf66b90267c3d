/*
 * Declares a run-time method annotation with a required name, plus a value that defaults to empty
 * and an enabled flag that defaults to false.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodOption {
    String name();

    String value() default "";

    boolean enabled() default false;
}
