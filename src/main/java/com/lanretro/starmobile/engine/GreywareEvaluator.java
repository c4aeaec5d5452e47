/*
 * Implements MatchState for greyware properties and evaluates each property kind at most once. The
 * first matches call for a kind fetches the APK data it needs and sets every matching id in a bit
 * set sized from the parser's nextId. Later calls for that kind only read the bit at the
 * property's order. Only PERMISSION sets bits; other kinds are recorded as evaluated with nothing
 * set. Results are ignored: getResult returns null and setResult discards its argument.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.utils.ApkException;
import com.lanretro.starmobile.common.utils.PropertyKeys;
import com.lanretro.starmobile.definitionsfiles.GreywareProperty;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.HashSet;

/**
 * Evaluator for greyware properties.
 */
public final class GreywareEvaluator implements MatchState {
    /**
     * Capacity 4n/3+1 at load factor 0.75 holds one entry per GreywareProperty value without
     * rehashing; 6 values give 24/3+1 = 9.
     */
    HashSet<Integer> evaluatedProperties =
            new HashSet<Integer>(((GreywareProperty.values().length << 2) / 3) + 1, 0.75f);

    IntBitSet matchSet;

    ApkEngine apkInfo;

    private GreywarePropertyParser parser;

    public GreywareEvaluator(GreywarePropertyParser parser, ApkEngine apkInfo) {
        this.apkInfo = apkInfo;
        this.parser = parser;
        this.matchSet = new IntBitSet(parser.nextId);
    }

    @Override
    public Integer getResult() {
        return null;
    }

    @Override
    public void setResult(Integer integer) {
        // Do nothing.
    }

    @Override
    public <T> boolean matches(ScoredProperty<T> property) throws StaplerException {
        final GreywareProperty key = (GreywareProperty) property.getValue();
        if (!evaluatedProperties.contains(key.getValue())) {
            try {
                switch (key) {
                case PERMISSION:
                    String[] permissions = this.apkInfo.getPropertySync(PropertyKeys.requestedPermissions);
                    for (String permission : permissions) {
                        Integer permissionId = parser.idByValue.get(permission);
                        // Requested permissions missing from the parser's idByValue map are
                        // skipped.
                        if (permissionId != null) {
                            this.matchSet.set(permissionId.intValue());
                        }
                    }
                break;

                default:
                    break;
                }
                // The kind is recorded only after its work succeeds, so after an ApkException the
                // next call retries the fetch.
                evaluatedProperties.add(key.getValue());
            } catch (ApkException e) {
                throw new StaplerException(e.getMessage(), e, 2);
            }
        }

        return this.matchSet.get(property.getOrder());
    }
}
