/*
 * Checks the engine-wide rules for object lifetime and errors. A call on a disposed object, or on
 * an object of a disposed engine, throws IllegalStateException. Passing an object of another
 * engine, or a disposed object, as an argument throws InvalidObjectException instead. Attached
 * objects come back as their own classes, disposing a resource removes it from what it was
 * attached to, and each error kind raises its own exception class without disposing the engine.
 */
package com.evtatec.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evtatec.document.ContentField;
import com.evtatec.engine.Charset;
import com.evtatec.engine.Engine;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.UnsupportedSerializationException;

import org.junit.Test;

public class EngineTest extends EngineFixture
{
  @Test
  public void disposedEngineAndObjectsRefuseCalls()
  {
    Archive archive = Archive.create(engine);
    archive.setName("kept");
    // Once disposed, the object refuses even a getter.
    archive.dispose();
    try
    {
      archive.getName();
      fail("a disposed object answered");
    }
    catch (IllegalStateException expected)
    {
    }
    Engine other = Engine.create();
    Archive orphan = Archive.create(other);
    // Disposing an engine invalidates the objects it made and stops it from creating more.
    other.dispose();
    try
    {
      orphan.getAttachedCount();
      fail("an object of a disposed engine answered");
    }
    catch (IllegalStateException expected)
    {
    }
    try
    {
      Archive.create(other);
      fail("a disposed engine created an object");
    }
    catch (IllegalStateException expected)
    {
    }
  }

  @Test
  public void objectsOfAnotherEngineOrDisposedAreInvalidArguments()
  {
    Engine other = Engine.create();
    try
    {
      // The receiver is valid here; only the argument belongs to another engine, which makes it
      // InvalidObjectException rather than IllegalStateException.
      StructuredInputRecognizer.create(engine).attach(Lexicon.create(other));
      fail("an object of another engine was attached");
    }
    catch (InvalidObjectException expected)
    {
    }
    try
    {
      TextRecognizer.create(engine).process(ContentField.create(other));
      fail("a field of another engine was processed");
    }
    catch (InvalidObjectException expected)
    {
    }
    finally
    {
      // The second engine is disposed in finally because the fixture disposes only its own engine.
      other.dispose();
    }
    Lexicon lexicon = Lexicon.create(engine);
    Charset charset = Charset.create(engine, "UTF-8");
    charset.dispose();
    try
    {
      // A disposed argument gives InvalidObjectException, while the same call on the disposed
      // lexicon below gives IllegalStateException: the side that is disposed decides the
      // exception.
      lexicon.addWord(charset, new byte[] { 'a' });
      fail("a disposed charset was used");
    }
    catch (InvalidObjectException expected)
    {
    }
    lexicon.dispose();
    try
    {
      StructuredInputRecognizer.create(engine).attach(lexicon);
      fail("a disposed lexicon was attached");
    }
    catch (InvalidObjectException expected)
    {
    }
    try
    {
      lexicon.addWord(charset, new byte[] { 'a' });
      fail("a disposed lexicon answered");
    }
    catch (IllegalStateException expected)
    {
    }
  }

  @Test
  public void attachedObjectsComeBackAsTheirOwnClasses()
  {
    Archive archive = Archive.create(engine);
    Lexicon lexicon = Lexicon.create(engine);
    SubsetKnowledge subset = SubsetKnowledge.create(engine);
    archive.attach(lexicon);
    archive.attach(subset);
    assertEquals(2, archive.getAttachedCount());
    assertTrue(archive.getAttachedAt(0) instanceof Lexicon);
    // Identity is compared by native reference.
    assertEquals(subset.getNativeReference(), archive.getAttachedAt(1).getNativeReference());
    // Detaching the first object moves the subset down to index 0.
    archive.detach(lexicon);
    assertEquals(1, archive.getAttachedCount());
    assertTrue(archive.getAttachedAt(0) instanceof SubsetKnowledge);

    StructuredInputRecognizer recognizer = StructuredInputRecognizer.create(engine);
    recognizer.attach(lexicon);
    assertSame(Lexicon.class, recognizer.getAttachedAt(0).getClass());
    // Disposing the lexicon also removes it from the recognizer's attachments, so the count drops
    // to 0.
    lexicon.dispose();
    assertEquals(0, recognizer.getAttachedCount());
  }

  @Test
  public void errorCodesAreRaisedAsTheirExceptionClasses()
  {
    Archive archive = Archive.create(engine);
    try
    {
      archive.attach(StructuredInputRecognizer.create(engine));
      fail("a recognizer was stored in an archive");
    }
    catch (UnsupportedSerializationException expected)
    {
    }
    try
    {
      // Index 0 of an empty archive is out of bounds.
      archive.getAttachedAt(0);
      fail("an empty archive answered an attached object");
    }
    catch (IndexOutOfBoundsException expected)
    {
    }
    try
    {
      // Detaching an object that was never attached, and attaching an archive to itself, are both
      // refused with IllegalArgumentException.
      archive.detach(Lexicon.create(engine));
      fail("an object that is not attached was detached");
    }
    catch (IllegalArgumentException expected)
    {
    }
    try
    {
      archive.attach(archive);
      fail("an archive was attached to itself");
    }
    catch (IllegalArgumentException expected)
    {
    }
    try
    {
      StructuredInputRecognizer.create(engine).run();
      fail("a recognizer ran without alphabet knowledge");
    }
    catch (MissingAlphabetKnowledgeException expected)
    {
    }
    // None of the errors above disposed the engine.
    assertFalse(engine.isDisposed());
  }
}
