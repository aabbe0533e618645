package com.evtatec.text;

/**
 * Thrown to indicate a problem with an unescaped regular expression operator.
 */
public final class RegexUnescapedOperatorException extends RuntimeException {

    /**
     * Default constructor.
     */    public RegexUnescapedOperatorException() {
        // No detail message and no cause.
        super();
    }

    /**
     * Constructor with specified detail.
     */    public RegexUnescapedOperatorException(String detailMessage) {
        // The message names the unescaped operator.
        super(detailMessage);
    }

    /**
     * Constructor with specified cause.
     */    public RegexUnescapedOperatorException(Throwable throwable) {
        // Wraps an underlying failure as the cause.
        super(throwable);
    }

    /**
     * Constructor with specified detail and cause.
     */    public RegexUnescapedOperatorException(String detailMessage, Throwable throwable) {
        // Keeps both the message and the cause.
        super(detailMessage, throwable);
    }

    /**
     * Fixed so serialized forms stay compatible.
     */
    private static final long serialVersionUID = 1L;

}
