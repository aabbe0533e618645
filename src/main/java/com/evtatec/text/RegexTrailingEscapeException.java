package com.evtatec.text;

/**
 * Thrown to indicate a problem with a trailing escape character in a regular expression.
 */
public final class RegexTrailingEscapeException extends RuntimeException {

    /**
     * Default constructor.
     */    public RegexTrailingEscapeException() {
        // No detail message and no cause.
        super();
    }

    /**
     * Constructor with specified detail.
     */    public RegexTrailingEscapeException(String detailMessage) {
        // The message describes the trailing escape.
        super(detailMessage);
    }

    /**
     * Constructor with specified cause.
     */    public RegexTrailingEscapeException(Throwable throwable) {
        // Wraps an underlying failure as the cause.
        super(throwable);
    }

    /**
     * Constructor with specified detail and cause.
     */    public RegexTrailingEscapeException(String detailMessage, Throwable throwable) {
        // Keeps both the message and the cause.
        super(detailMessage, throwable);
    }

    /**
     * Fixed so serialized forms stay compatible.
     */
    private static final long serialVersionUID = 1L;

}
