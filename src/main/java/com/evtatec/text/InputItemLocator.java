package com.evtatec.text;

/**
 * Locates an input item within an input as unit, component and item indexes.
 *
 *
 */
public final class InputItemLocator
{
//Get Unit Index Method
	/**
	 * Get the enclosing unit index within the input.
	 * 
	 * @return the enclosing unit index.
	 * @see #getComponentIndex()
	 * @see #getItemIndex()
	 */
	public final int getUnitIndex()
	{
		return unitIndex;
	}

//Get Component Index Method
	/**
	 * Get the enclosing component index within the unit.
	 * 
	 * @return the enclosing component index.
	 * @see #getUnitIndex()
	 * @see #getItemIndex()
	 */
	public final int getComponentIndex()
	{
		return componentIndex;
	}

//Get Item Index Method
	/**
	 * Get the item index within the component.
	 * 
	 * @return the item index.
	 * @see #getUnitIndex()
	 * @see #getComponentIndex()
	 */
	public final int getItemIndex()
	{
		return itemIndex;
	}


//Equals Method
	/**
	 * Test the "equal to" relation.
	 */
	public final boolean equals(Object object)
	{
		// The identity check is a shortcut only. The field comparison below would give the same
		// result.
		if (object == this)
			return true;
		// An exact class match is used instead of instanceof. The class is final, so both tests
		// behave the same here.
		if ((object == null) || (object.getClass() != this.getClass()))
			return false;

		final InputItemLocator locator = (InputItemLocator)object;
		return (unitIndex == locator.unitIndex) &&
				(componentIndex == locator.componentIndex) &&
				(itemIndex == locator.itemIndex);
	}

//Hash Code Method
	/**
	 * Get the hash-code value of this object.
	 */
	public final int hashCode()
	{
		// Combines with 17 and 37, so locators with the same indexes always hash alike. For
		// example, (0,0,0) gives 17*37*37*37 = 861101.
		int hashCode = 17;
		hashCode = 37*hashCode + unitIndex;
		hashCode = 37*hashCode + componentIndex;
		hashCode = 37*hashCode + itemIndex;
		return hashCode;
	}


//Private Fields
	private final int unitIndex;
	private final int componentIndex;
	private final int itemIndex;


//Constructor
	/**
	 * Constructor.
	 * 
	 * @param unitIndex the unit index within the input.
	 * @param componentIndex the component index within the current unit.
	 * @param itemIndex the item index within the current component.
	 */
	public InputItemLocator(int unitIndex, int componentIndex, int itemIndex)
	{
		// The fields are final and there is no validation, so negative indexes are stored as
		// given.
		this.unitIndex = unitIndex;
		this.componentIndex = componentIndex;
		this.itemIndex = itemIndex;
	}
}
