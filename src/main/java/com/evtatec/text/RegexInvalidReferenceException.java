package com.evtatec.text;

/**
 * Thrown to indicate a problem with an invalid subexpression reference in a regular expression.
 */
public final class RegexInvalidReferenceException extends RuntimeException {

    /**
     * Default constructor.
     */    public RegexInvalidReferenceException() {
        // No detail message and no cause.
        super();
    }

    /**
     * Constructor with specified detail.
     */    public RegexInvalidReferenceException(String detailMessage) {
        // The message describes the bad reference.
        super(detailMessage);
    }

    /**
     * Constructor with specified cause.
     */    public RegexInvalidReferenceException(Throwable throwable) {
        // Wraps an underlying failure as the cause.
        super(throwable);
    }

    /**
     * Constructor with specified detail and cause.
     */    public RegexInvalidReferenceException(String detailMessage, Throwable throwable) {
        // Keeps both the message and the cause.
        super(detailMessage, throwable);
    }

    /**
     * Fixed so serialized forms stay compatible.
     */
    private static final long serialVersionUID = 1L;

}
