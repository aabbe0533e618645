package com.evtatec.text;

/**
 * Thrown to indicate a problem with an unmatched closing reference in a regular expression.
 */
public final class RegexUnmatchedCloseRefException extends RuntimeException {

    /**
     * Default constructor.
     */    public RegexUnmatchedCloseRefException() {
        // No detail message and no cause.
        super();
    }

    /**
     * Constructor with specified detail.
     */    public RegexUnmatchedCloseRefException(String detailMessage) {
        // The message describes the unmatched closing reference.
        super(detailMessage);
    }

    /**
     * Constructor with specified cause.
     */    public RegexUnmatchedCloseRefException(Throwable throwable) {
        // Wraps an underlying failure as the cause.
        super(throwable);
    }

    /**
     * Constructor with specified detail and cause.
     */    public RegexUnmatchedCloseRefException(String detailMessage, Throwable throwable) {
        // Keeps both the message and the cause.
        super(detailMessage, throwable);
    }

    /**
     * Fixed so serialized forms stay compatible.
     */
    private static final long serialVersionUID = 1L;

}
