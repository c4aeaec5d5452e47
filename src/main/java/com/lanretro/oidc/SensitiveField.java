/*
 * Field marker kept at run time so SensitiveFieldExclusion can find it through Gson's
 * FieldAttributes.
 */
package com.lanretro.oidc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@interface SensitiveField {
}
