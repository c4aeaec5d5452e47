package com.lanretro.ping;

/**
 * This exception signals that a null context was passed.
 */
public class PingException$NullContextException extends RuntimeException
{
    /**
     * Unchecked exception; the constructor takes no cause and always uses the same message.
     */
    protected PingException$NullContextException()
    {
        super("Null context passed");
    }
}
