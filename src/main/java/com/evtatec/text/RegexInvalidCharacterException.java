package com.evtatec.text;

/**
 * Thrown to indicate a problem with an invalid character in a regular expression.
 */
public final class RegexInvalidCharacterException extends RuntimeException {

    /**
     * Default constructor.
     */    public RegexInvalidCharacterException() {
        // No detail message and no cause.
        super();
    }

    /**
     * Constructor with specified detail.
     */    public RegexInvalidCharacterException(String detailMessage) {
        // The message describes the invalid character.
        super(detailMessage);
    }

    /**
     * Constructor with specified cause.
     */    public RegexInvalidCharacterException(Throwable throwable) {
        // Wraps an underlying failure as the cause.
        super(throwable);
    }

    /**
     * Constructor with specified detail and cause.
     */    public RegexInvalidCharacterException(String detailMessage, Throwable throwable) {
        // Keeps both the message and the cause.
        super(detailMessage, throwable);
    }

    /**
     * Fixed so serialized forms stay compatible.
     */
    private static final long serialVersionUID = 1L;

}
