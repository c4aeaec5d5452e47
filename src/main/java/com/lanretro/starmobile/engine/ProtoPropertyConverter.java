/*
 * Lists the property pairs of a protobuf expression and converts each pair into a ScoredProperty,
 * failing with StaplerException.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.List;

public interface ProtoPropertyConverter<ProtoPropertyPairType, PropertyType> {
    List<ProtoPropertyPairType> listPairs(MalwareDefsProtobuf.Expression expression);

    ScoredProperty<PropertyType> convert(ProtoPropertyPairType pair) throws StaplerException;
}
