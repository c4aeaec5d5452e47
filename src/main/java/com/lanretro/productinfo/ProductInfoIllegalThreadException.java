package com.lanretro.productinfo;

/**
 * Exception thrown when the product info is used on an illegal thread.
 */
public class ProductInfoIllegalThreadException extends RuntimeException {
    /**
     * The constructor is protected, so only this package or subclasses can raise it.
     */
    private static final long serialVersionUID = 1239874814849423695L;

    /**
     * Creates a new instance of {@link ProductInfoIllegalThreadException}.
     *
     * @param string Exception string.
     */
    protected ProductInfoIllegalThreadException(String string) {
        super(string);
    }

}
