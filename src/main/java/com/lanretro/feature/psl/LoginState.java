/*
 * Login states; LearnMoreSignInActivity treats only LOGGED_IN as signed in.
 */
package com.lanretro.feature.psl;

public enum LoginState {
    NOT_LOGIN, LOGGED_IN, LOGIN_EXPIRED;
}
