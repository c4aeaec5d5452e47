package com.lanretro.rpc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation indicates that a method is to be exposed as public API. The method is
 * invoked with two arguments: first a JsonArray holding the method arguments; second a
 * {@link ResponseHandler} for the method to notify the response.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApiMethod {

    /**
     * The name of this RPC method.
     *
     * @return the RPC method name.
     */
    String apiName();
}
