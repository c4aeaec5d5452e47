package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.definitionsfiles.PropertyOperator;

/**
 * An operator and the integer it compares with, for the count and version-code properties. Equal
 * expressions share one id in PackagePropertyMatcher's maps.
 */
final class IntegralExpression {
    final PropertyOperator operator;
    final int value;

    IntegralExpression(PropertyOperator operator, int value) {
        this.operator = operator;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IntegralExpression)) {
            return false;
        }
        IntegralExpression other = (IntegralExpression) o;
        return operator == other.operator && value == other.value;
    }

    @Override
    public int hashCode() {
        return operator.hashCode() * 31 + value;
    }
}
