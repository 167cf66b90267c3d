/*
 * Declares a run-time parameter annotation with an optional name, empty by default, and an
 * encoding that defaults to "binary".
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface ParamEncoding {
    String name() default "";

    String encoding() default "binary";
}
