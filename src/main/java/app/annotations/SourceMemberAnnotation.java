/*
 * Declares a marker annotation with no elements for methods, parameters and fields, shown in
 * generated Javadoc and discarded by the compiler, so no class file carries it.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface SourceMemberAnnotation {}
