package io.legado.app.ui.book.bookmark;

/**
 * A tap on one of a note's images: its position and all of the note's image URLs.
 */
public interface BookMarkDetailCallback {
  void onImageClick(int position, java.util.List<String> imageUrlList);
}
