package com.lanretro.ping;

/**
 * This exception signals a missing communication engine.
 */
public class PingException$MissingCommunicationEngineException extends RuntimeException
{
    /**
     * Unchecked exception with a fixed message; only package code can construct it.
     */
    protected PingException$MissingCommunicationEngineException()
    {
        super("Missing communication engine");
    }
}
