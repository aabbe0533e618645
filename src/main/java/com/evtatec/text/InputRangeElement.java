package com.evtatec.text;

/**
 * Locates a range within an input as a pair of input item locators.
 *
 *
 */
public final class InputRangeElement
{
//Get First Method
	/**
	 * Get the first item locator of this element.
	 * 
	 * @return the first item locator.
	 * @see #getLast()
	 */
	public final InputItemLocator getFirst()
	{
		return first;
	}

//Get Last Method
	/**
	 * Get the last item locator of this element.
	 * 
	 * @return the last item locator.
	 * @see #getFirst()
	 */
	public final InputItemLocator getLast()
	{
		return last;
	}


//Equals Method
	/**
	 * Test the "equal to" relation.
	 */
	public final boolean equals(Object object)
	{
		if (object == this)
			return true;
		if ((object == null) || (object.getClass() != this.getClass()))
			return false;

		final InputRangeElement element = (InputRangeElement)object;
		// A null first or last locator makes this throw NullPointerException instead of returning
		// false.
		return first.equals(element.first) &&
				last.equals(element.last);
	}

//Hash Code Method
	/**
	 * Get the hash-code value of this object.
	 */
	public final int hashCode()
	{
		int hashCode = 17;
		// The same 17/37 mixing as InputItemLocator, with the order of first and last taken into
		// account.
		hashCode = 37*hashCode + first.hashCode();
		hashCode = 37*hashCode + last.hashCode();
		return hashCode;
	}


//Private Fields
	private final InputItemLocator first;
	private final InputItemLocator last;


//Constructor
	/**
	 * Constructor.
	 * 
	 * @param first the first item locator of this element.
	 * @param last the last item locator of this element.
	 */
	public InputRangeElement(InputItemLocator first, InputItemLocator last)
		throws NullPointerException
	{
		// Nothing is checked here, so null locators are accepted even though NullPointerException
		// is declared.
		this.first = first;
		this.last = last;
	}
}
