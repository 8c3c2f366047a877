/*
 * Holds a search hit as an immutable pair of chapter index and position, with value equality: two
 * hits are equal when both fields match.
 */
package io.legado.app.ui.book.read;

public final class SearchResult {
  public final int chapterIndex;

  public final int position;

  @Override
  public String toString() {
    int n = this.chapterIndex;
    int n2 = this.position;
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("SearchResult(chapterIndex=");
    stringBuilder.append(n);
    stringBuilder.append(", ");
    stringBuilder.append("position=");
    stringBuilder.append(n2);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }

  /**
   * Accepts any int pair; no range is checked.
   */
  public SearchResult(int n, int n2) {
    this.chapterIndex = n;
    this.position = n2;
  }

  public final int getChapterIndex() {
    return this.chapterIndex;
  }

  public final int getPosition() {
    return this.position;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof SearchResult)) {
      return false;
    }
    object = (SearchResult)object;
    if (this.chapterIndex != ((SearchResult)object).chapterIndex) {
      return false;
    }
    return this.position == ((SearchResult)object).position;
  }

  @Override
  public int hashCode() {
    int n = this.chapterIndex;
    // Combines both fields, e.g. chapter 2, position 5 gives 2*31+5 = 67; equal results always
    // share a hash.
    return n * 31 + this.position;
  }
}
