// Stand-in for me.weilan55.commonlib.ForActivity (the maker's own library, not published):
// the qualifier for objects bound to the current Activity (e.g. its Context).
package me.weilan55.commonlib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForActivity {
}
