package com.lanretro.ping;

/**
 * This exception is thrown if API is called on a thread other than the Main UI thread.
 */
public class PingException$IllegalThreadException extends RuntimeException
{
    private static final long serialVersionUID = -6106413691830814286L;
    /**
     * Raised by PingEngine.initialize when the calling thread's id differs from the main looper
     * thread's id.
     */
    protected PingException$IllegalThreadException()
    {
        super("Illegal thread.");
    }
}
