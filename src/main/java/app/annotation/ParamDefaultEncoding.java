/*
 * Declares a run-time parameter annotation whose encoding value falls back to "binary" when a use
 * leaves it out.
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
public @interface ParamDefaultEncoding {
    String encoding() default "binary";
}
