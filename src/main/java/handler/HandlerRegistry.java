/*
 * Keeps one process-wide table from an integer message type to its MessageHandler. Registration
 * files each handler under its own getType(), and lookup returns null for a type with no handler.
 */
package handler;

import util.Checks;

import android.util.SparseArray;

import message.MessageHandler;

public final class HandlerRegistry {

   public static final HandlerRegistry INSTANCE = new HandlerRegistry();
   /**
    * Static, so every use of INSTANCE shares one table. Registering a second handler with the same
    * type replaces the first.
    */
   public static final SparseArray handlers = new SparseArray();

   public final MessageHandler getHandler(int type) {
      return (MessageHandler) handlers.get(type);
   }

   public final void registerHandler(MessageHandler handler) {
      Checks.checkParameter(handler, "handler");
      handlers.append(handler.getType(), handler);
   }
}
