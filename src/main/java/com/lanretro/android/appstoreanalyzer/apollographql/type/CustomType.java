/*
 * Declares the GraphQL ID scalar for the Apollo client and maps it to java.lang.String through
 * typeName, javaType and className.
 */
package com.lanretro.android.appstoreanalyzer.apollographql.type;

import com.apollographql.apollo.api.ScalarType;

/** Scalar types */
public enum CustomType implements ScalarType {
  ID {
    @Override public String typeName() {
      return "ID";
    }

    @Override public Class javaType() {
      return String.class;
    }

    @Override public String className() {
      return "java.lang.String";
    }
  }
  ;

  public abstract String typeName();

  public abstract Class javaType();
}
