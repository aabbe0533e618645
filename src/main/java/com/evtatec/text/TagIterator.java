package com.evtatec.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.Iterator;
import com.evtatec.internal.text.ITagIteratorInvoker;
import com.evtatec.internal.text.voInputRangeElement;

import java.util.NoSuchElementException;

/**
 * 
 * An iterator over a {@link TagList}.
 * <br>
 * This {@link TagIterator} can be used to retrieve the type of the current tag,
 * as well as the input elements that are involved in.
 * 
 * @see SegmentIterator
 * @see CandidateIterator
 *
 */
public final class TagIterator extends Iterator {

	///////////////////////////////////////////////////////////////////////////////////////////////////////// PUBLIC

	/**
	 * @return the type of a tag 
	 * @see TagType
	 */
	public final TagType getType() throws IllegalStateException, NoSuchElementException {
		// Throws NoSuchElementException when the iterator has no current tag.
		return iTagIteratorInvoker.getType( this );
	}
	
	/**
	 * @return the input range associated with current tag 
	 * @see InputRange
	 */
	public final InputRange getInputRange() throws IllegalStateException, NoSuchElementException {
		// Each native element is turned into new Java locator objects holding plain values, so the
		// result does not refer back to the native array.
		voInputRangeElement[] nativeRange = iTagIteratorInvoker.getInputRange( this );
		InputRangeElement[] range = new InputRangeElement[ nativeRange.length ];
		for ( int i = 0; i < range.length; ++i ) {
			InputItemLocator first = new InputItemLocator( nativeRange[ i ].first.unitIndex.get(), nativeRange[ i ].first.componentIndex.get(), nativeRange[ i ].first.itemIndex.get() );
			InputItemLocator last = new InputItemLocator( nativeRange[ i ].last.unitIndex.get(), nativeRange[ i ].last.componentIndex.get(), nativeRange[ i ].last.itemIndex.get() );
			range[ i ] = new InputRangeElement( first, last );
		}
		// An empty native array gives an InputRange with no elements.
		return new InputRange( range );
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////// PRIVATE

	TagIterator( final Engine engine, final long nativeReference ) throws NullPointerException, IllegalArgumentException {
		super( engine, nativeReference );
	}
	
	/**
	 * One invoker is shared by every TagIterator.
	 */
	private static final ITagIteratorInvoker iTagIteratorInvoker = new ITagIteratorInvoker();
}
