/*
 * Type-safe wrapper for a speed/quality setting with two named constants; make turns an integer in
 * 0 to 255 into the matching constant or into a new instance.
 */
package com.evtatec.text;

import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.internal.text.VO_SPEED_QUALITY_COMPROMISE;

public final class SpeedQualityCompromise extends TypeSafeEnum {

	public static final SpeedQualityCompromise MAXIMIZE_SPEED = new SpeedQualityCompromise( VO_SPEED_QUALITY_COMPROMISE.VO_MAXIMIZE_SPEED.getValue() );
	public static final SpeedQualityCompromise  MAXIMIZE_QUALITY = new SpeedQualityCompromise( VO_SPEED_QUALITY_COMPROMISE.VO_MAXIMIZE_QUALITY.getValue() );
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////// STATIC

	public static final SpeedQualityCompromise make( final int type ) throws IllegalArgumentException {
		// Range is checked first, so -1 or 256 throws even before any constant comparison.
		if ( !( 0 <= type && 255 >= type ) ) {
			throw new IllegalArgumentException( "invalid level: must lie in the 0 ... 255 range" );
		}
		// Known values return the shared constants, so == works for them; any other in-range value
		// gets a fresh instance on every call.
		if ( MAXIMIZE_SPEED.getValue() == type ) {
			return MAXIMIZE_SPEED;
		}
		if ( MAXIMIZE_QUALITY.getValue() == type ) {
			return MAXIMIZE_QUALITY;
		}
		return new SpeedQualityCompromise( type );
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////// PRIVATE

	private SpeedQualityCompromise( final int type ) {
		super( type );
	}
	
	private static final long serialVersionUID = 1L;
}
