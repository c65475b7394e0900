/* Stand-in for the host's port annotation: a setter that receives one dialog value. */
package es.uvigo.ei.aibench.core.operation.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Port {
	String name() default "";

	Direction direction() default Direction.INPUT;

	int order() default 0;
}
