package com.lanretro.ping;

/**
 * This exception is thrown if the ping data passed for insertion is null or empty.
 */
public class PingException$IllegalPingDataException extends RuntimeException
{
    /**
     * Protected constructor, so only code in this package can raise it, with a fixed message.
     */
    protected PingException$IllegalPingDataException()
    {
        super("Ping data object is null or empty");
    }
}
