/*
 * Deferred task for a read view: kind 0 runs its pending update, 1 its pending refresh, and any
 * other value its pending layout.
 */
package io.legado.app.ui.book.read.page;

public final class ReadViewRunnable implements Runnable {
  public final int kind;
  public final ReadView view;

  public ReadViewRunnable(ReadView readView, int i) {
    kind = i;
    view = readView;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        ReadView.runPendingUpdate(view);
        break;
      case 1:
        ReadView.runPendingRefresh(view);
        break;
      default:
        ReadViewUtils.runPendingLayout(view);
    }
  }
}
