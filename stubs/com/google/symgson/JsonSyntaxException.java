// Stand-in for the unserved library com.google.symgson (a renamed copy of Gson), with only the members this app calls; the work is done by com.google.gson.
package com.google.symgson;

/** Thrown when JSON is malformed or does not fit the requested type. */
public class JsonSyntaxException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public JsonSyntaxException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
