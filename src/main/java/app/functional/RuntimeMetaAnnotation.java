/*
 * Declares a runtime-visible annotation with no elements that appears in Javadoc; it carries
 * RuntimeTypeAnnotation and, having no target, is not limited in where it applies.
 */
package app.functional;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@RuntimeTypeAnnotation
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMetaAnnotation {
}
