package com.lanretro.productinfo;

/**
 * Exception thrown when an illegal argument is passed to the product info.
 */
public class ProductInfoIllegalArgumentException extends RuntimeException {
    /**
     * Unchecked, so callers are not forced to catch it; the message is passed through to
     * RuntimeException unchanged.
     */
    private static final long serialVersionUID = 3427948539750028892L;

	/**
	 * Creates a new instance of {@link ProductInfoIllegalArgumentException}.
	 *
	 * @param string Exception string.
	 */
    public ProductInfoIllegalArgumentException(String string) {
        super(string);
    }

}
