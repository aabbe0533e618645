package com.evtatec.text;

/**
 * Thrown to indicate a problem with an unmatched close set in a regular expression.
 */
public final class RegexUnmatchedCloseSetException extends RuntimeException {

    /**
     * Default constructor.
     */    public RegexUnmatchedCloseSetException() {
        // No detail message and no cause.
        super();
    }

    /**
     * Constructor with specified detail.
     */    public RegexUnmatchedCloseSetException(String detailMessage) {
        // The message describes the unmatched set.
        super(detailMessage);
    }

    /**
     * Constructor with specified cause.
     */    public RegexUnmatchedCloseSetException(Throwable throwable) {
        // Wraps an underlying failure as the cause.
        super(throwable);
    }

    /**
     * Constructor with specified detail and cause.
     */    public RegexUnmatchedCloseSetException(String detailMessage, Throwable throwable) {
        // Keeps both the message and the cause.
        super(detailMessage, throwable);
    }

    /**
     * Fixed so serialized forms stay compatible.
     */
    private static final long serialVersionUID = 1L;

}
