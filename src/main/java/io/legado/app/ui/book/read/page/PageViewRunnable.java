/*
 * Wraps a page and its page view so a queued task can later show, update or refresh that page,
 * with the action chosen by a kind code fixed at construction.
 */
package io.legado.app.ui.book.read.page;

import io.legado.app.ui.book.read.page.entities.TextPage;

public final class PageViewRunnable implements Runnable {
  public final TextPage page;
  public final int kind;
  public final PageView view;

  public PageViewRunnable(TextPage page, PageView view) {
    kind = 0;
    this.page = page;
    this.view = view;
  }

  public PageViewRunnable(PageView pageView, TextPage textPage, int i) {
    kind = i;
    view = pageView;
    page = textPage;
  }

  @Override
  public final void run() {
    // Kind 0 shows the page, 1 updates it, and every other value refreshes it.
    switch (kind) {
      case 0:
        PageView.showPage(page, view);
        break;
      case 1:
        PageView.updatePage(view, page);
        break;
      default:
        PageView.refreshPage(view, page);
    }
  }
}
