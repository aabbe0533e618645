/*
 * Unchecked exception for missing alphabet knowledge; it adds nothing to RuntimeException beyond
 * its type and offers its four standard constructors.
 */
package com.evtatec.text;

public final class MissingAlphabetKnowledgeException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public MissingAlphabetKnowledgeException()
	{
		super();
	}

	public MissingAlphabetKnowledgeException(String message)
	{
		super(message);
	}

	public MissingAlphabetKnowledgeException(Throwable cause)
	{
		super(cause);
	}

	public MissingAlphabetKnowledgeException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
