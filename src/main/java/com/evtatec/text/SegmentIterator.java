/*
 * Wraps a native iterator positioned on one segment hypothesis and exposes that segment's input
 * range, selected candidate index, resemblance score and candidates. Every accessor delegates to
 * one static invoker shared by all instances, passing the iterator itself. getInputRange is the
 * only method that does work on the Java side: it copies the native range elements into Java
 * locator objects.
 */
package com.evtatec.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.Iterator;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.text.ISegmentIteratorInvoker;
import com.evtatec.internal.text.voInputRangeElement;

import java.util.NoSuchElementException;

/**
 * <p>
 * Iterator over segment hypotheses.
 * <br>
 * Gives access to the input range, the selected candidate index, the resemblance score
 * and the candidates of the current segment.
 * 
 * @see CandidateIterator
 * 
 */
public final class SegmentIterator extends Iterator {

	///////////////////////////////////////////////////////////////////////////////////////////////////////// PUBLIC
	
	public final InputRange getInputRange() throws IllegalStateException, NoSuchElementException {
		// Each native element becomes exactly one InputRangeElement at the same index, so an empty
		// native array yields an InputRange with no elements.
		voInputRangeElement[] nativeRange = iSegmentIteratorInvoker.getInputRange( this );
		InputRangeElement[] range = new InputRangeElement[ nativeRange.length ];
		for ( int i = 0; i < range.length; ++i ) {
			// Both bounds take their indices in the order unit, component, item, the same order
			// the InputItemLocator constructor receives them.
			InputItemLocator first = new InputItemLocator( nativeRange[ i ].first.unitIndex.get(), nativeRange[ i ].first.componentIndex.get(), nativeRange[ i ].first.itemIndex.get() );
			InputItemLocator last = new InputItemLocator( nativeRange[ i ].last.unitIndex.get(), nativeRange[ i ].last.componentIndex.get(), nativeRange[ i ].last.itemIndex.get() );
			range[ i ] = new InputRangeElement( first, last );
		}
		return new InputRange( range );
	}
	
	public final int getSelectedCandidateIndex() throws IllegalStateException, NoSuchElementException {
		return iSegmentIteratorInvoker.getSelectedCandidateIndex( this );
	}
	
	public final float getResemblanceScore() throws IllegalStateException, NoSuchElementException {
		return iSegmentIteratorInvoker.getResemblanceScore( this );
	}

	public final CandidateIterator getCandidates() throws IllegalStateException, NoSuchElementException, LimitExceededException {
		return iSegmentIteratorInvoker.getCandidates( this );
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////// PRIVATE
	
	SegmentIterator( final Engine engine, final long nativeReference ) throws NullPointerException, IllegalArgumentException {
		super( engine, nativeReference );
	}
	
	/**
	 * One invoker serves every SegmentIterator; each call passes this, which tells the invoker
	 * which iterator to act on.
	 */
	private static final ISegmentIteratorInvoker iSegmentIteratorInvoker = new ISegmentIteratorInvoker();

}
