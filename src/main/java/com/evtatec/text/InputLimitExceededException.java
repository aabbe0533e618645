package com.evtatec.text;

/**
 * Thrown by functions to indicate that the input exceeds the allowed limit of the engine.
 *
 *
 */
public final class InputLimitExceededException
	extends RuntimeException
{
//SerialVersionUID Constant
	/**
	 * Value used for serialization.
	 */
	private static final long serialVersionUID = 1L;

//Constructors
	/**
	 * Constructs an <code>InputLimitExceededException</code> with no detail message.
	 */
	public InputLimitExceededException()
	{
		// This is unchecked, so callers do not have to declare it.
		super();
	}

	/**
	 * Constructs an <code>InputLimitExceededException</code> with the specified detail message.
	 */
	public InputLimitExceededException(String message)
	{
		super(message);
	}

	/**
	 * Constructs an <code>InputLimitExceededException</code>
	 * with the specified cause and a detail message of
	 * <code>(cause==null ? null : cause.toString())</code>.
	 */
	public InputLimitExceededException(Throwable cause)
	{
		// The detail message becomes cause.toString(), or null when the cause is null.
		super(cause);
	}

	/**
	 * Constructs an <code>InputLimitExceededException</code>
	 * with the specified detail message and cause.
	 */
	public InputLimitExceededException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
