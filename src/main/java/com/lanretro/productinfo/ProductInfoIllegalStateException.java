package com.lanretro.productinfo;

/**
 * Exception thrown when the product info is in an illegal state.
 */
public class ProductInfoIllegalStateException extends RuntimeException {
    /**
     * Unchecked; signals that an operation was requested while the product info could not serve
     * it.
     */
    private static final long serialVersionUID = 3841498140749091666L;

    /**
     * Creates a new instance of {@link ProductInfoIllegalStateException}.
     *
     * @param string Exception string.
     */
    public ProductInfoIllegalStateException(String string) {
        super(string);
    }

}
