/*
 * Thread factory that hands every thread request unchanged to ReadThreads.newThread.
 */
package io.legado.app.ui.book.read.page;

import java.util.concurrent.ThreadFactory;

public final class ReadThreadFactory implements ThreadFactory {
  @Override
  public final Thread newThread(Runnable runnable) {
    return ReadThreads.newThread(runnable);
  }
}
