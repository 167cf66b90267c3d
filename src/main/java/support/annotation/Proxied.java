/*
 * Annotation usable only on other annotation types, pairing a required target class with a
 * required array of names.
 */
package support.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface Proxied {

    Class<?> target();

    String[] names();

}
