package com.evtatec.text;

/**
 * Thrown to indicate a problem with an imbalance of subexpressions or an empty subexpression in a regular
 * expression.
 */
public final class RegexSubExpImbalanceException extends RuntimeException {

    /**
     * Default constructor.
     */    public RegexSubExpImbalanceException() {
        // No detail message and no cause.
        super();
    }

    /**
     * Constructor with specified detail.
     */    public RegexSubExpImbalanceException(String detailMessage) {
        // The message describes the imbalance or empty subexpression.
        super(detailMessage);
    }

    /**
     * Constructor with specified cause.
     */    public RegexSubExpImbalanceException(Throwable throwable) {
        // Wraps an underlying failure as the cause.
        super(throwable);
    }

    /**
     * Constructor with specified detail and cause.
     */    public RegexSubExpImbalanceException(String detailMessage, Throwable throwable) {
        // Keeps both the message and the cause.
        super(detailMessage, throwable);
    }

    /**
     * Fixed so serialized forms stay compatible.
     */
    private static final long serialVersionUID = 1L;

}
