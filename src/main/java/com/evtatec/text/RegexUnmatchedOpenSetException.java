package com.evtatec.text;

/**
 * 
 * Exception thrown when a set opened in a regular expression is not closed.
 *
 */
public final class RegexUnmatchedOpenSetException extends RuntimeException {

	/**
	 * Unchecked, so callers need not declare or catch it; the serial version stays fixed at 1.
	 */
	private static final long serialVersionUID = 1L;

	public RegexUnmatchedOpenSetException() {
	}

	public RegexUnmatchedOpenSetException(String message) {
		super(message);
	}

	public RegexUnmatchedOpenSetException(Throwable cause) {
		super(cause);
	}

	public RegexUnmatchedOpenSetException(String message, Throwable cause) {
		super(message, cause);
	}

}
