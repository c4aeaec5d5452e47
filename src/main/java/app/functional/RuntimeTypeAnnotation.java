/*
 * Declares a runtime-visible, documented annotation with no elements that may only be placed on
 * other annotation types; RuntimeMetaAnnotation carries it.
 */
package app.functional;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface RuntimeTypeAnnotation {
}
