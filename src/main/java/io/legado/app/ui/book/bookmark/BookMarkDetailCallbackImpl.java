/*
 * Forwards each image tap unchanged to the static BookMarkDetailActivity.onImageClick, adding the
 * activity it was built with as the first argument.
 */
package io.legado.app.ui.book.bookmark;

public final class BookMarkDetailCallbackImpl implements BookMarkDetailCallback {
   public final BookMarkDetailActivity activity;

   public BookMarkDetailCallbackImpl(BookMarkDetailActivity activity) { this.activity = activity; }
   @Override public void onImageClick(int position, java.util.List<String> imageUrlList) {
      BookMarkDetailActivity.onImageClick(activity, position, imageUrlList);
   }
}
