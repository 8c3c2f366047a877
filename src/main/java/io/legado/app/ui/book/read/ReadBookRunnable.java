/*
 * Runs one posted task for the reading activity, chosen by mode. Modes 0 to 8 call the activity's
 * numbered task methods in order, 9 refreshes search results, 10 saves through ReadBookSaver, and
 * any other value builds a fresh ReadBookPageSetup and invokes it.
 */
package io.legado.app.ui.book.read;

public final class ReadBookRunnable implements Runnable {
  public final ReadBookActivity activity;

  public final int mode;

  public ReadBookRunnable(ReadBookActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void run() {
    // Mode 0 has no case body, so it falls out of the switch to runFirstPostedTask; e.g. mode 3
    // calls the fourth task.
    switch (this.mode) {
      default: {
        new ReadBookPageSetup(this.activity).invoke();
        return;
      }
      case 1: {
        ReadBookActivity.runSecondPostedTask(this.activity);
        return;
      }
      case 2: {
        ReadBookActivity.runThirdPostedTask(this.activity);
        return;
      }
      case 3: {
        ReadBookActivity.runFourthPostedTask(this.activity);
        return;
      }
      case 4: {
        ReadBookActivity.runFifthPostedTask(this.activity);
        return;
      }
      case 5: {
        ReadBookActivity.runSixthPostedTask(this.activity);
        return;
      }
      case 6: {
        ReadBookActivity.runSeventhPostedTask(this.activity);
        return;
      }
      case 7: {
        ReadBookActivity.runEighthPostedTask(this.activity);
        return;
      }
      case 8: {
        ReadBookActivity.runNinthPostedTask(this.activity);
        return;
      }
      case 9: {
        SearchResultCoroutine.refreshSearchResults(this.activity);
        return;
      }
      case 10: {
        ReadBookSaver.save(this.activity);
        return;
      }
      case 0:
    }
    ReadBookActivity.runFirstPostedTask(this.activity);
  }
}
