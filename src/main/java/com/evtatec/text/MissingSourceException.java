/*
 * Unchecked exception for a missing source; like RuntimeException, it can carry a message, a
 * cause, both or neither.
 */
package com.evtatec.text;

public final class MissingSourceException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public MissingSourceException()
	{
		super();
	}

	public MissingSourceException(String message)
	{
		super(message);
	}

	public MissingSourceException(Throwable cause)
	{
		super(cause);
	}

	public MissingSourceException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
