package com.evtatec.text;

/**
 * Exception thrown when the capacity in number of strokes for a character has been exhausted.
 * 
 * The actual number of strokes is dependent on the runtime library capacity.
 */
public final class CharStrokeLimitExceededException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so it can escape run() and other engine calls whether or not a throws clause
     * lists it.
     */
    public CharStrokeLimitExceededException() {
    }

    public CharStrokeLimitExceededException(String message) {
        super(message);
    }

    public CharStrokeLimitExceededException(Throwable cause) {
        super(cause);
    }

    public CharStrokeLimitExceededException(String message, Throwable cause) {
        super(message, cause);
    }
}
