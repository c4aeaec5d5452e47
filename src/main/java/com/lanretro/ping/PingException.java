/*
 * Empty holder class; each exception lives in its own class.
 */
package com.lanretro.ping;

public final class PingException
{
}
