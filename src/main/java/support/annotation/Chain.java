/*
 * Runtime-visible method annotation holding two arrays of Proxied entries, before and after, each
 * empty unless given.
 */
package support.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Chain {

    Proxied[] before() default {};

    Proxied[] after() default {};

}
