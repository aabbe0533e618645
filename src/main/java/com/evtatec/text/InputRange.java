package com.evtatec.text;

/**
 * Locates a range within an input as an array of input range elements.
 *
 *
 */
public final class InputRange
{
//Get Elements Method
	/**
	 * Get the input range elements.
	 * 
	 * @return the input range elements.
	 * @see #getCount()
	 */
	public final InputRangeElement[] getElements()
	{
		// A copy is returned so that callers cannot change the array this object uses for equals
		// and hashCode.
		final int count = this.elements.length;
		InputRangeElement[] elements = new InputRangeElement[count];
		System.arraycopy(this.elements, 0, elements, 0, count);
		return elements;
	}

//Get Count Method
	/**
	 * Get the number of input range elements.
	 * 
	 * @return the number of input range elements.
	 * @see #getElements()
	 */
	public final int getCount()
	{
		return elements.length;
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

		final InputRange range = (InputRange)object;

		// Different lengths rule out equality before the per-element loop, which could otherwise
		// index past the shorter array.
		if (range.elements.length != this.elements.length)
			return false;

		// The comparison is order-sensitive: the same elements in a different order are not equal.
		for (int i = 0; i < elements.length; ++i)
			if (!this.elements[i].equals(range.elements[i]))
				return false;

		return true;
	}

//Hash Code Method
	/**
	 * Get the hash-code value of this object.
	 */
	public final int hashCode()
	{
		int hashCode = 17;
		// Each step adds 38 times the previous hash plus the element hash, not 37 times. An empty
		// range hashes to 17.
		for (int i = 0; i < elements.length; ++i)
			hashCode += 37*hashCode + elements[i].hashCode();

		return hashCode;
	}

//Get String Method
	/**
	 * Get the string representation of this object.
	 */
	public final String toString()
	{
		// The output has the form "u:c:i-u:c:i" with commas between elements. For example, one
		// element from (0,1,2) to (0,1,5) gives "0:1:2-0:1:5". An empty range gives "".
		final StringBuffer s = new StringBuffer();

		for (int i = 0; i < elements.length; ++i)
		{
			if (i > 0)
				s.append(',');
			s.append(elements[i].getFirst().getUnitIndex());
			s.append(':');
			s.append(elements[i].getFirst().getComponentIndex());
			s.append(':');
			s.append(elements[i].getFirst().getItemIndex());
			s.append("-");
			s.append(elements[i].getLast().getUnitIndex());
			s.append(':');
			s.append(elements[i].getLast().getComponentIndex());
			s.append(':');
			s.append(elements[i].getLast().getItemIndex());
		}

		return s.toString();
	}


//Private Fields
	private final InputRangeElement[] elements;


//Constructor
	/**
	 * Constructor.
	 * 
	 * @param elements an array of input range elements.
	 * @throws NullPointerException if <code>elements</code> is null.
	 */
	public InputRange(InputRangeElement[] elements)
		throws NullPointerException
	{
		// Reading elements.length throws NullPointerException when elements is null, as
		// documented. Null entries inside the array are copied as they are.
		final int count = elements.length;
		// A defensive copy is taken so that later changes to the caller's array do not change this
		// range.
		this.elements = new InputRangeElement[count];
		System.arraycopy(elements, 0, this.elements, 0, count);
	}
}
