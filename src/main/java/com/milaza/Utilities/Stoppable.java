package com.milaza.Utilities;

/**
 *
 * Something that can be told that it is done.
 *
 */
public interface Stoppable {

   /**
    * Called to tell the implementor that it is done.
    */
   void done();
}
