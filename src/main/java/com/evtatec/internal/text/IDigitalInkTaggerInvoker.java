/*
 * Java-side bridge that forwards ink-tagging requests on an engine object to a native interface.
 * Each public method checks its arguments, resolves the native engine and target handles, and asks
 * Library for the interface identified by IFACE. It then fills a ParameterList subclass with those
 * handles plus any extra arguments and invokes one function of that interface by index. Each
 * native result carries its own failure signal (a negative float, false, or a zero pointer), which
 * is routed to Library.getError. No state is kept between calls beyond the constant identifiers.
 */
package com.evtatec.internal.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.text.TagList;
import com.evtatec.text.TagType;

public final class IDigitalInkTaggerInvoker
{
    /**
     * Interface identifier passed to Library.getInterface on every call; each method looks the
     * interface up again per call rather than caching the handle.
     */
    private final static int IFACE = VO_TEXT_I.VO_IDigitalInkTagger.getValue();
    
    /**
     * Function indices within the interface, passed to the Library.invoke calls; each is used with
     * exactly one parameter class below.
     */
    private final static int GET_DETECTION_SENSITIVITY = 0;
    private final static int SET_DETECTION_SENSITIVITY = 1;
    private final static int GET_TAGS = 2;
    
    /**
     * Argument block for the getter: engine handle, target handle, then the tag type as a 32-bit
     * int; fields are initialized in declaration order, each built with this list as its owner.
     */
    private final static class GetDetectionSensitivityParameters extends ParameterList
    {
        final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
        final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
        final ParameterList.Int32 tagType = new ParameterList.Int32(this);
    }

    public final float getDetectionSensitivity(EngineObject target, TagType tagType) throws NullPointerException,
            IllegalStateException, IllegalArgumentException, InvalidOperationException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");
        
        if (tagType == null)
            throw new NullPointerException("invalid tag type: null is not allowed");
        
        // The native engine handle comes from the target's own engine, so the interface lookup and
        // the call both run against the engine that owns the target.
        final long engine = target.getEngine().getNativeReference();
        final long nativeTarget = target.getNativeReference();
        final long iface = Library.getInterface(engine, nativeTarget, IFACE);
        final GetDetectionSensitivityParameters params = new GetDetectionSensitivityParameters();
        params.engine.set(engine);
        params.target.set(nativeTarget);
        
        params.tagType.set(tagType.getValue());
        
        // A negative result marks failure, since the setter only accepts sensitivities in 0..1.
        // For example, 0.75 comes back as is, while -1 sends control to Library.getError, and if
        // that call returns, the negative value is still returned.
        final float ret = Library.invokeFloatInterfaceFunction(engine, iface, GET_DETECTION_SENSITIVITY, params);
        if (ret < 0.0)
        {
            Library.getError(engine);
        }
        
        return ret;
    }
    
    /**
     * Same layout as the getter's block, with the new sensitivity appended as a 32-bit float after
     * the tag type.
     */
    private final static class SetDetectionSensitivityParameters extends ParameterList
    {
        final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
        final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
        final ParameterList.Int32 tagType = new ParameterList.Int32(this);
        final ParameterList.Float32 sensitivity = new ParameterList.Float32(this);
    }

    public final void setDetectionSensitivity(EngineObject target, TagType tagType, float sensitivity)
            throws NullPointerException, IllegalStateException, InvalidOperationException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");
        
        if (tagType == null)
            throw new NullPointerException("invalid tag type: null is not allowed");
        
        // The range check is inclusive at both ends: 0 and 1 pass, while 1.01 or -0.01 throw
        // before any native handle is touched.
        if ((sensitivity < 0) || (sensitivity > 1f))
            throw new IllegalArgumentException("invalid sensitivity: must be between 0 and 1");

        final long engine = target.getEngine().getNativeReference();
        final long nativeTarget = target.getNativeReference();
        final long iface = Library.getInterface(engine, nativeTarget, IFACE);
        final SetDetectionSensitivityParameters params = new SetDetectionSensitivityParameters();
        params.engine.set(engine);
        params.target.set(nativeTarget);

        params.tagType.set(tagType.getValue());
        params.sensitivity.set(sensitivity);
        
        // false from the native call marks failure and is reported through Library.getError;
        // nothing is returned to the caller either way.
        final boolean ret = Library.invokeBooleanInterfaceFunction(engine, iface, SET_DETECTION_SENSITIVITY, params);
        if (!ret)
        {
            Library.getError(engine);
        }
    }

    private static final class GetTagsParameters extends ParameterList
    {
        final ParameterList.OpaquePointer engine = new ParameterList.OpaquePointer(this);
        final ParameterList.OpaquePointer target = new ParameterList.OpaquePointer(this);
    }

    public final TagList getTags(EngineObject target) throws NullPointerException, IllegalStateException,
            InvalidOperationException, LimitExceededException
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");
        
        // The Engine object is kept, not just its handle, because EngineObjectFactory.create needs
        // it to wrap the returned pointer.
        final Engine engine = target.getEngine();
        final long nativeEngine = engine.getNativeReference();
        final long nativeTarget = target.getNativeReference();
        final long iface = Library.getInterface(nativeEngine, nativeTarget, IFACE);
        final GetTagsParameters params = new GetTagsParameters();
        params.engine.set(nativeEngine);
        params.target.set(nativeTarget);

        // A zero pointer means no tag list was produced and is handed to Library.getError.
        final long ret = Library.invokePointerInterfaceFunction(nativeEngine, iface, GET_TAGS, params);
        if (ret == 0)
        {
            Library.getError(nativeEngine);
        }
        // This type check runs only with assertions enabled; otherwise the pointer is wrapped
        // without confirming its native type.
        assert VO_TEXT_T.VO_TagList.getValue() == Library.getType(nativeEngine, ret);
        
        // Wrapped with the tag-list type code and cast, so the cast relies on the factory
        // producing a TagList for that code.
        return (TagList) EngineObjectFactory.create(engine, VO_TEXT_T.VO_TagList.getValue(), ret);
    }

}
