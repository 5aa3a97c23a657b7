/*
 * Declares a method-level marker annotation that is recorded in class files but not kept by the VM
 * at runtime, so reflection cannot see it.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface PureMethod {
    /**
     * 是否为纯方法
     */
    boolean pure() default false;

    String value() default "";
}
