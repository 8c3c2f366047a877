/*
 * ThreadLocal that fills each thread's first read from the given supplier. Every variant does the
 * same, so the variant has no effect on the value produced.
 */
package io.legado.app.help.http;

import java.util.function.Supplier;

public final class SupplierThreadLocal extends ThreadLocal {
   public final int variant;
   public final Supplier supplier;

   public SupplierThreadLocal(Supplier supplier, int i) { this.variant = i; this.supplier = supplier; }

   @Override public final Object initialValue() {
      switch (variant) {
         case 0: return supplier.get();
         case 1: return supplier.get();
         default: return supplier.get();
      }
   }
}
