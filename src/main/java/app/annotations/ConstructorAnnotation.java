/*
 * Declares a marker annotation with no elements that applies only to constructors and is kept in
 * class files, though not readable by reflection.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.CONSTRUCTOR})
public @interface ConstructorAnnotation {}
