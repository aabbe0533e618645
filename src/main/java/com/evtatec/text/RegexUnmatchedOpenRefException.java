package com.evtatec.text;

/**
 * 
 * Exception thrown when a reference opened in a regular expression is not closed.
 *
 */
public final class RegexUnmatchedOpenRefException extends RuntimeException {

	/**
	 * Unchecked, so callers need not declare or catch it; the serial version stays fixed at 1.
	 */
	private static final long serialVersionUID = 1L;

	public RegexUnmatchedOpenRefException() {
	}

	public RegexUnmatchedOpenRefException(String message) {
		super(message);
	}

	public RegexUnmatchedOpenRefException(Throwable cause) {
		super(cause);
	}

	public RegexUnmatchedOpenRefException(String message, Throwable cause) {
		super(message, cause);
	}

}
