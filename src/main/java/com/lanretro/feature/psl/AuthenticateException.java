/*
 * Checked exception with no fields or methods of its own.
 */
package com.lanretro.feature.psl;

@SuppressWarnings("serial")
public class AuthenticateException extends Exception {
}
