/*
 * Declares a marker annotation with no elements for methods only, shown in generated Javadoc, and
 * kept in class files but hidden from reflection.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
@Documented
public @interface MethodMarkerAnnotation {}
