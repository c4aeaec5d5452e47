package com.lanretro.ping;

/**
 * This exception is thrown if public artifact is accessed before explicitly calling initialize().
 */
public class PingException$UninitializedException extends RuntimeException
{
    private static final long serialVersionUID = -6106413691830814289L;

    /**
     * Raised by PingEngine.insertPingData while the engine's context is still null.
     */
    protected PingException$UninitializedException()
    {
        super("Not initialized");
    }
}
