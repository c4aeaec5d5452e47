package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.definitionsfiles.GreywareProperty;
import com.lanretro.starmobile.definitionsfiles.PropertyOperator;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Construct a {@link ScoredProperty} objects from
 * {@link com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf.GreywarePropertyPair}
 */
public final class GreywarePropertyParser implements ProtoPropertyConverter<
        MalwareDefsProtobuf.GreywarePropertyPair, GreywareProperty> {

    /**
     * Together these give each distinct permission string a stable id for the life of this parser,
     * counting up from 0 in order of first appearance.
     */
    int nextId = 0;
    Map<String, Integer> idByValue = new HashMap<String, Integer>();


    /**
     * Transform a protobuf property pair representing a greyware property to it's higher-level representation.
     *
     * <p>
     *     This method does a sanity check on the validity of the values in a property pair, and throws a
     *     {@link StaplerException} if malformed entries are found.
     * </p>
     *
     * @param protoPropertyPair The property pair to transform.
     * @return A transformed greyware property representing the passed property pair.
     * @throws StaplerException If the property pair is malformed or has unsupported values.
     */
    private ScoredProperty<GreywareProperty> parseProperty(
            MalwareDefsProtobuf.GreywarePropertyPair protoPropertyPair) throws StaplerException {
        GreywareProperty propertyName;
        try {
            // A property name that matches no enum constant is reported as a malformed definition,
            // error code 2.
            propertyName = GreywareProperty.valueOf(protoPropertyPair.getProperty());
        } catch (IllegalArgumentException e) {
            throw new StaplerException("Invalid property pair value in definitions", e, 2);
        }

        switch (propertyName) {
            case PERMISSION:
                if (!protoPropertyPair.hasStringVal()) {
                    throw new StaplerException("Greyware property pair "
                            + propertyName + " missing string value", 2);
                }
                // Only EQUAL and NOT_EQUAL pass this check, but the stored score keeps just the
                // name and id, not the operator.
                int operator = protoPropertyPair.getOperator();
                if (operator != PropertyOperator.EQUAL.getValue()
                    && operator != PropertyOperator.NOT_EQUAL.getValue()) {
                    throw new StaplerException("Invalid operator in " + propertyName + " property pair: "
                            + operator + ". Only equality and inequality are supported.",
                            2);
                }

                String value = protoPropertyPair.getStringVal();
                int id;
                Integer idValue = idByValue.get(value);
                // The same permission string always maps to the same id, so repeated pairs can be
                // compared by id.
                if (idValue != null) {
                    id = idValue.intValue();
                } else {
                    id = nextId++;
                    idByValue.put(value, id);
                }

                return new GreywarePropertyScore(propertyName, id);
            default:
                // Properties other than PERMISSION are rejected here even when they are valid enum
                // constants.
                throw new StaplerException(
                        "Unexpected GreywareProperty value: " + propertyName, 2);
        }
    }

    @Override
    public ScoredProperty<GreywareProperty> convert(
            MalwareDefsProtobuf.GreywarePropertyPair protoPair) throws StaplerException {
        return parseProperty(protoPair);
    }

    @Override
    public List<MalwareDefsProtobuf.GreywarePropertyPair> listPairs(MalwareDefsProtobuf.Expression expr) {
        return expr.getGreywarePropertyPairOperandsList();
    }
}
