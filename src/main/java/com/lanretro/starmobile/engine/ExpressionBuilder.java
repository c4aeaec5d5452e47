package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds Condition objects from MalwareDefsProtbuf.Expression objects.
 *
 */
public final class ExpressionBuilder {
    /**
     * Construct a {@link Condition} tree from a Expression and building callback.
     *
     * @param proto                         definition expression.
     * @param <ProtoPropertyPairType>       type of definition property pair in expression.
     * @param <PropertyType>                value type of the property.
     * @param propertyPairBuilderCallback   property conversion callback.
     * @return                              the parsed condition.
     * @throws StaplerException             on error.
     */
    public static <ProtoPropertyPairType, PropertyType> Condition build(
            MalwareDefsProtobuf.Expression proto,
            ProtoPropertyConverter<ProtoPropertyPairType, PropertyType> propertyPairBuilderCallback)
                throws StaplerException {
        // Child expressions come first, in the order ALL, ANY, NOT, then property pairs; with more
        // than one operand the top level is an implicit ANY.
        List<Condition> operands = buildOperands(proto, propertyPairBuilderCallback);
        Integer signatureId = getSignatureId(proto);

        // An expression with no operands at all is rejected, which means a definition must test at
        // least one thing.
        if (operands.isEmpty()) {
            throw new StaplerException("Threat definition contains no entries", 2);
        } else if (operands.size() == 1 && signatureId == null) {
            // A single operand without a signature ID is returned unwrapped.
            return operands.get(0);
        } else {
            return new AnyOfCondition(operands, signatureId);
        }
    }

    /**
     * Get the signature ID of a possibly defaulted Expression.
     *
     * @param expr The Expression
     * @return the signature ID for the passed expression or null if none exist.
     */
    private static Integer getSignatureId(MalwareDefsProtobuf.Expression expr) {
        Integer sigId = null;
        if (expr.hasSignatureId()) {
            sigId = Integer.valueOf(expr.getSignatureId());
        }
        return sigId;
    }

    /**
     * Recursively build all child nodes of an ALL expression.
     *
     * @param proto                         defintion expression.
     * @param <ProtoPropertyPairType>       type of the definition property pair.
     * @param <PropertyType>                type of the property value.
     * @param propertyPairBuilderCallback   property value conversion callback.
     * @return                              the parsed condition.
     * @throws StaplerException             on error.
     */
    private static <ProtoPropertyPairType, PropertyType> Condition buildAll(
            MalwareDefsProtobuf.Expression proto,
            ProtoPropertyConverter<ProtoPropertyPairType, PropertyType> propertyPairBuilderCallback)
                throws StaplerException {
        List<Condition> operands = buildOperands(proto, propertyPairBuilderCallback);
        Integer signatureId = getSignatureId(proto);

        // ALL and ANY nodes need at least two operands; a single operand should be written
        // directly rather than wrapped.
        if (operands.size() < 2) {
            throw new StaplerException("ALL expression in definitions had invalid operand count: " + operands.size(),
                    2);
        }
        return new AllOfCondition(operands, signatureId);
    }

    /**
     * Recursively build all child nodes of an ANY expression.
     *
     * @param proto                         definition expression.
     * @param <ProtoPropertyPairType>       type of the definition property pair.
     * @param <PropertyType>                type of the property value.
     * @param propertyPairBuilderCallback   property value conversion callback.
     * @return                              the parsed condition.
     * @throws StaplerException             on error.
     */
    private static <ProtoPropertyPairType, PropertyType> Condition buildAny(
            MalwareDefsProtobuf.Expression proto,
            ProtoPropertyConverter<ProtoPropertyPairType, PropertyType> propertyPairBuilderCallback)
                throws StaplerException {
        List<Condition> operands = buildOperands(proto, propertyPairBuilderCallback);
        Integer signatureId = getSignatureId(proto);

        if (operands.size() < 2) {
            throw new StaplerException("ANY expression in definitions had invalid operand count: " + operands.size(),
                    2);
        }
        return new AnyOfCondition(operands, signatureId);
    }

    /**
     * Recursively build all child operands of a NOT expression.
     *
     * @param proto                     defintion expression.
     * @param <ProtoPropertyPairType>   type of the definition property pair.
     * @param <PropertyType>            type of the property value.
     * @param propertyPairBuilderCallback   property value conversion callback.
     * @return                          the parsed condition.
     * @throws StaplerException         on error.
     */
    private static <ProtoPropertyPairType, PropertyType> Condition buildNot(MalwareDefsProtobuf.Expression proto,
        ProtoPropertyConverter<ProtoPropertyPairType, PropertyType> propertyPairBuilderCallback)
            throws StaplerException {
        List<Condition> operands = buildOperands(proto, propertyPairBuilderCallback);
        Integer signatureId = getSignatureId(proto);

        // NOT takes exactly one operand, and wraps it in a DefaultingCondition together with this
        // node's signature ID.
        if (operands.size() != 1) {
            throw new StaplerException("NOT expression in definitions had invalid operand count: " + operands.size(),
                    2);
        }
        return new DefaultingCondition(operands.get(0), signatureId);
    }

    /**
     * Recursive build all the children of an Expression into a List of Conditions.
     *
     * @param proto                         Expression object.
     * @param <ProtoPropertyPairType>       Property pair type.
     * @param <PropertyType>                Property type.
     * @param propertyPairBuilderCallback   property pair definition callback.
     * @return                              list of children Conditions.
     * @throws StaplerException             on error.
     */
    private static <ProtoPropertyPairType, PropertyType> List<Condition> buildOperands(
            MalwareDefsProtobuf.Expression proto,
            ProtoPropertyConverter<ProtoPropertyPairType, PropertyType> propertyPairBuilderCallback)
                throws StaplerException {
        // Recursion follows the nesting depth of the protobuf, so very deep definitions use a
        // matching amount of stack.
        List<Condition> result = new ArrayList<Condition>();
        for (MalwareDefsProtobuf.Expression child : proto.getAllOperandsList()) {
            result.add(buildAll(child, propertyPairBuilderCallback));
        }
        for (MalwareDefsProtobuf.Expression child : proto.getAnyOperandsList()) {
            result.add(buildAny(child, propertyPairBuilderCallback));
        }
        for (MalwareDefsProtobuf.Expression child : proto.getNotOperandsList()) {
            result.add(buildNot(child, propertyPairBuilderCallback));
        }

        // The callback decides which property-pair list applies to this expression type and how
        // each pair becomes a ScoredProperty.
        for (ProtoPropertyPairType propertyPair : propertyPairBuilderCallback.listPairs(proto)) {
            ScoredProperty<PropertyType> propValue = propertyPairBuilderCallback.convert(propertyPair);
            result.add(new PropertyCheck(propValue));
        }
        return result;
    }
}
