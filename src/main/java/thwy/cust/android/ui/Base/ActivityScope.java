/*
 * Scope marker with runtime retention, used on ActivityComponent and on ActivityModule's Activity
 * binding.
 */
package thwy.cust.android.ui.Base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
