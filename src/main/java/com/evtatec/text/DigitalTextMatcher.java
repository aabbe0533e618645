package com.evtatec.text;

import com.evtatec.engine.Charset;
import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IAttachTarget;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.ModificationAccessDeniedException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.engine.IAttachTargetInvoker;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.text.IDigitalTextMatcherInvoker;
import com.evtatec.internal.text.ServiceInitializer;
import com.evtatec.internal.text.VO_TEXT_T;

/**
 * Checks to match or not a string with a digital text source.
 * 
 * Strings are matched one to one to the lexical representation of digital texts objects.
 * 
 * The digital text is computed, according to the lexical rules, as follows : <ul>
 *         <li> assemble digits that are inside a number together,
 *         <li> separate punctuation marks,
 *         <li> separate all other symbols.</ul>
 * 
 * The string and the digital text representation are matched one to one and returns "true" if both match or "false"
 * otherwise. All spaces in the string are ignored unless for alphanumerics.
 * 
 */
public final class DigitalTextMatcher extends EngineObject implements IAttachTarget {

   /**
    * Creates a new object with an owner.
    *
    * @param engine
    *    The parent engine
    * @return A new object
    * @throws NullPointerException if engine argument is null
    * @throws IllegalStateException if engine object has been disposed
    * @throws LimitExceededException if licence limit has been reached
    * @throws OutOfMemoryException if the operating system failed to allocate required memory
    */
    public static final DigitalTextMatcher create(Engine engine) throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException {
        // Checked before the engine is dereferenced, so a null engine fails with this message.
        if (engine == null) {
            throw new NullPointerException("invalid parent engine: null is not allowed");
        }
        // The native matcher is allocated first and its id is wrapped afterwards. A licence or
        // memory failure leaves no Java object behind.
        return new DigitalTextMatcher(engine, Library.createObject(engine.getNativeReference(), VO_TEXT_T.VO_DigitalTextMatcher.getValue()));
    }

   /**
    * Attaches an object to this object
    * The newly attached object becomes the child of this object.
    *
    * @param target
    *    The object to attach to this object
    * @throws IllegalStateException if this object has been disposed
    * @throws NullPointerException if target argument is null
    * @throws IllegalArgumentException if target argument is this object
    * @throws InvalidObjectException if target hierarchy is invalid or this object is a proxy
    * @throws ModificationAccessDeniedException if this object or target is unmodifiable
    */
    public final void attach(EngineObject target) throws IllegalStateException, NullPointerException, IllegalArgumentException, InvalidObjectException, ModificationAccessDeniedException {
        // The attached source supplies the digital text that matches() compares against. Attaching
        // this object to itself is rejected.
        iAttachTargetInvoker.attach(this, target);
    }

   /**
    * Detaches an object from this object
    * The detached object becomes the root (or master).
    *
    * @param target
    *    The object to detach from this objec
    * @throws IllegalStateException if this object has been disposed
    * @throws NullPointerException if target argument is null
    * @throws IllegalArgumentException if target argument is this object
    * @throws InvalidObjectException if target hierarchy is invalid
    * @throws ModificationAccessDeniedException if this object or target is unmodifiable
    */
    public final void detach(EngineObject target) throws IllegalStateException, NullPointerException, IllegalArgumentException, InvalidObjectException, ModificationAccessDeniedException {
        // Once the source is detached, the matcher no longer has that text to compare against.
        iAttachTargetInvoker.detach(this, target);
    }

   /**
    * Retrieves the number of objects attached to this resource
    *
    * @throws IllegalStateException if this object has been disposed.
    */
    public final int getAttachedCount() throws IllegalStateException {
        // Valid indexes for getAttachedAt are 0 to this count minus one.
        return iAttachTargetInvoker.getAttachedCount(this);
    }

   /**
    * Retrieves the object attached to this resource at the specified index.
    * To attach a new object, see attach().
    *
    * @param index the index of the attached object to retrieve
    * @throws IllegalStateException if this object has been disposed.
    * @throws IndexOutOfBoundsException if index argument is negative or not less than getAttachedCount().
    */
    public final EngineObject getAttachedAt(int index) throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException {
        return iAttachTargetInvoker.getAttachedAt(this, index);
    }

   /**
    * Returns true if the given sequence matches the matching object.
    * All spaces in the string are ignored unless for those mach within alphanumerics.
    *
    * @throws NullPointerException if data argument is null
    * @throws IllegalStateException if this object has been disposed
    * @throws IllegalArgumentException if a different source and the matcher have not the same parent
    */
    public final boolean matches(String text) throws IllegalStateException, NullPointerException, IllegalArgumentException {
        // Java string form. Spaces in the text are ignored except inside alphanumeric runs, so "1
        // 2" and "12" differ while spaces between separate symbols do not.
        return iDigitalTextMatcherInvoker.matches(this, text);
    }

   /**
    * Returns true if the given sequence matches the matching object.
    * All spaces in the string are ignored unless for those mach within alphanumerics.
    *
    * @throws NullPointerException if data argument is null
    * @throws IllegalStateException if this object has been disposed
    * @throws InvalidObjectException if a different source and the matcher don't have the same parent
    * @throws IllegalArgumentException if a different source and the matcher have not the same parent
    */
    public final boolean matches(Charset charset, byte[] data) throws IllegalStateException, NullPointerException, InvalidObjectException, IllegalArgumentException {
        // Byte form. The data is interpreted in the given charset, and the same space rules as
        // matches(String) apply.
        return iDigitalTextMatcherInvoker.matches(this, charset, data);
    }

    /**
     * Package-private. create() is the public entry point and supplies the native id.
     */
    DigitalTextMatcher(Engine engine, long oid) throws NullPointerException, IllegalArgumentException {
        super(engine, oid);
    }

    /**
     * Static initialization runs in textual order, so both invokers exist before the static block
     * below calls the service initializer.
     */
    private static final IAttachTargetInvoker iAttachTargetInvoker = new IAttachTargetInvoker();
    private static final IDigitalTextMatcherInvoker iDigitalTextMatcherInvoker = new IDigitalTextMatcherInvoker();
    
    static {
        // Runs once when this class is first initialized, before create() or any method can be
        // used.
        ServiceInitializer.initialize();
    }
}
