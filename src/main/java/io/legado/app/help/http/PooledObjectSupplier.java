/*
 * Supplier whose variant chooses what get returns: 0 defers to ThreadLocalValues.newValue, 1
 * builds a new Stack, and any other value builds a new IdentityHashMap, new on every call.
 */
package io.legado.app.help.http;

import java.util.IdentityHashMap;
import java.util.Stack;
import java.util.function.Supplier;

public final class PooledObjectSupplier implements Supplier {
   public final int variant;

   public PooledObjectSupplier(int i) { this.variant = i; }

   @Override public final Object get() {
      switch (variant) {
         case 0: return ThreadLocalValues.newValue();
         case 1: return new Stack<>();
         default: return new IdentityHashMap<>();
      }
   }
}
