package com.evtatec.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IAttachTarget;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.ModificationAccessDeniedException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.engine.UnsupportedSerializationException;
import com.evtatec.internal.engine.IAttachTargetInvoker;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.text.VO_TEXT_T;

/**
 * An object that cumulates resources, allowing to serialize all of them at once.
 */
public final class Archive extends Resource implements IAttachTarget {
    /**
     * One invoker is shared by all archives. Every attach and query call names this archive as the
     * target.
     */
    private static final IAttachTargetInvoker iAttachTargetInvoker = new IAttachTargetInvoker();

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
    public static final Archive create(Engine engine) throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException {
        // Checked before engine.getNativeReference() is reached, so a null engine fails with this
        // message instead of a bare dereference error.
        if (engine == null) {
            throw new NullPointerException("invalid parent engine: null is not allowed");
        }
        // The native object is created first from the archive type tag. Its id is then wrapped, so
        // the Java object always refers to an existing native archive.
        return new Archive(engine, Library.createObject(engine.getNativeReference(), VO_TEXT_T.VO_Archive.getValue()));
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
    * @throws UnsupportedSerializationException if target is not supported
    * @throws ModificationAccessDeniedException if this object or target is immutable
    */
    public final void attach(EngineObject target) throws IllegalStateException, NullPointerException, IllegalArgumentException, InvalidObjectException, UnsupportedSerializationException, ModificationAccessDeniedException {
        // An attached object becomes a child of this archive. It is serialized together with every
        // other attached resource.
        iAttachTargetInvoker.attach(this, target);
    }

   /**
    * Detaches the specified object from this object
    * The detached object becomes the root (or master).
    *
    * @param target
    *    The object to detach from this object
    * @throws IllegalStateException if this object has been disposed
    * @throws NullPointerException if target argument is null
    * @throws InvalidObjectException if target hierarchy is invalid
    * @throws ModificationAccessDeniedException if this object or target is immutable
    */
    public final void detach(EngineObject target) throws IllegalStateException, NullPointerException, InvalidObjectException, ModificationAccessDeniedException {
        // After detaching, the target is a root again and is no longer serialized with this
        // archive.
        iAttachTargetInvoker.detach(this, target);
    }

   /**
    * Retrieves the number of objects attached to this resource
    *
    * @throws IllegalStateException if this object has been disposed.
    */
    public final int getAttachedCount() throws IllegalStateException {
        // Valid indexes for getAttachedAt are 0 to this count minus one. An empty archive returns
        // 0.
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
     * Package-private. create() is the public way in, because it allocates the native object
     * before this runs.
     */
    Archive(Engine engine, long oid) throws NullPointerException, IllegalArgumentException {
        super(engine, oid);
    }
}
