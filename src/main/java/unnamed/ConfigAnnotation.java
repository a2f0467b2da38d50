/*
 * Runtime-retained annotation naming a target class, with an enabled flag that defaults to true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigAnnotation {
    boolean enabled() default true;

    Class targetClass();
}
