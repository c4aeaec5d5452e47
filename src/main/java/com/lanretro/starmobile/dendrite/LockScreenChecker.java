/*
 * Reports UNSAFE when the device has no secure lock screen and SAFE otherwise. On Android M and
 * later it asks KeyguardManager. On older versions it loads LockPatternUtils by reflection and
 * calls isLockScreenDisabled on it. isSupported accepts every device.
 */
package com.lanretro.starmobile.dendrite;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

import com.lanretro.starmobile.common.StarMobileLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class LockScreenChecker extends BaseChecker {

    public LockScreenChecker(Context context) {
        super(context);
        name = "LockScreen";
        priority = 0;
    }

    private boolean isScreenLockDisabled() {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            // Negated because isDeviceSecure answers whether a secure lock is set, while this
            // method answers whether the lock is disabled.
            return !( (KeyguardManager) ( context.getApplicationContext() )
                    .getSystemService(Context.KEYGUARD_SERVICE) ).isDeviceSecure();
        } else {
            try {
                Class LockPatternUtilsCls = Class.forName("com.android.internal.widget.LockPatternUtils");
                Object lockPatternUtils = LockPatternUtilsCls.getConstructor(Context.class).newInstance(context);
                Method method = LockPatternUtilsCls.getMethod("isLockScreenDisabled");
                try {
                    // The boxed result is turned into a string and parsed, so only the text "true"
                    // gives true. A null return becomes "null" and reads as false.
                    return Boolean.valueOf(String.valueOf(method.invoke(lockPatternUtils)));
                } catch (InvocationTargetException e) {
                    // An exception thrown inside isLockScreenDisabled itself counts as a disabled
                    // lock, which leads to an UNSAFE report.
                    StarMobileLog.debug("Expected exception with screen lock type equals 'None'", e);
                    return true;
                }
            } catch (RuntimeException e) {
                // Runtime exceptions propagate to the caller, so only checked reflection failures
                // reach the branch below. These are class, constructor or method lookup,
                // instantiation and access failures.
                throw e;
            } catch (Exception e) {
                StarMobileLog.error("Error when checking screen lock status", e);
                // When the lock state cannot be inspected it counts as enabled, so runCheck
                // reports SAFE.
                return false;
            }
        }
    }

    @Override
    public void runCheck() {
        if (isScreenLockDisabled()) {
            result.report(ResultLevel.UNSAFE, "Lock screen is disabled");
        } else {
            result.report(ResultLevel.SAFE, "Lock screen is enabled");
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
