// Stand-in for the unserved library com.google.symgson (a renamed copy of Gson), with only the members this app calls; the work is done by com.google.gson.
package com.google.symgson.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The JSON name of a field; com.google.symgson.Gson reads it when naming fields. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializedName {
    String value();
}
