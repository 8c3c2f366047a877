/*
 * Dispatches a click on a reading-menu view to a static handler chosen by mode, passing the menu
 * and the clicked view. Modes 0 through 22 map one to one, in order, onto ReadMenu's first through
 * twenty-third handlers, and any other value goes to ReadMenuHelper.onMenuClick. One listener
 * class thus serves many menu views, each built with its own mode.
 */
package io.legado.app.ui.book.read;

import android.view.View;

public final class ReadMenuClickListener implements View.OnClickListener {
  /**
   * Passed to every handler whatever the mode.
   */
  public final ReadMenu menu;

  /**
   * Fixed at construction; a mode N from 0 to 22 selects handler N+1.
   */
  public final int mode;

  public ReadMenuClickListener(ReadMenu menu, int mode) {
    this.mode = mode;
    this.menu = menu;
  }

  @Override
  public final void onClick(View view) {
    // Cases are listed from 22 down to 1, but the order of case labels does not affect matching,
    // so e.g. mode 13 still reaches the fourteenth handler.
    switch (this.mode) {
      default: {
        ReadMenuHelper.onMenuClick(this.menu, view);
        return;
      }
      case 22: {
        ReadMenu.onTwentyThirdMenuClick(this.menu, view);
        return;
      }
      case 21: {
        ReadMenu.onTwentySecondMenuClick(this.menu, view);
        return;
      }
      case 20: {
        ReadMenu.onTwentyFirstMenuClick(this.menu, view);
        return;
      }
      case 19: {
        ReadMenu.onTwentiethMenuClick(this.menu, view);
        return;
      }
      case 18: {
        ReadMenu.onNineteenthMenuClick(this.menu, view);
        return;
      }
      case 17: {
        ReadMenu.onEighteenthMenuClick(this.menu, view);
        return;
      }
      case 16: {
        ReadMenu.onSeventeenthMenuClick(this.menu, view);
        return;
      }
      case 15: {
        ReadMenu.onSixteenthMenuClick(this.menu, view);
        return;
      }
      case 14: {
        ReadMenu.onFifteenthMenuClick(this.menu, view);
        return;
      }
      case 13: {
        ReadMenu.onFourteenthMenuClick(this.menu, view);
        return;
      }
      case 12: {
        ReadMenu.onThirteenthMenuClick(this.menu, view);
        return;
      }
      case 11: {
        ReadMenu.onTwelfthMenuClick(this.menu, view);
        return;
      }
      case 10: {
        ReadMenu.onEleventhMenuClick(this.menu, view);
        return;
      }
      case 9: {
        ReadMenu.onTenthMenuClick(this.menu, view);
        return;
      }
      case 8: {
        ReadMenu.onNinthMenuClick(this.menu, view);
        return;
      }
      case 7: {
        ReadMenu.onEighthMenuClick(this.menu, view);
        return;
      }
      case 6: {
        ReadMenu.onSeventhMenuClick(this.menu, view);
        return;
      }
      case 5: {
        ReadMenu.onSixthMenuClick(this.menu, view);
        return;
      }
      case 4: {
        ReadMenu.onFifthMenuClick(this.menu, view);
        return;
      }
      case 3: {
        ReadMenu.onFourthMenuClick(this.menu, view);
        return;
      }
      case 2: {
        ReadMenu.onThirdMenuClick(this.menu, view);
        return;
      }
      case 1: {
        ReadMenu.onSecondMenuClick(this.menu, view);
        return;
      }
      // Mode 0 has no body and falls out of the switch to the first handler below.
      case 0:
    }
    ReadMenu.onFirstMenuClick(this.menu, view);
  }
}
