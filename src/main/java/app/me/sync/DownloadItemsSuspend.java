/*
 * Merges books and downloaded songs into a short list of download items. invoke makes a fresh
 * instance holding the two lists and runs invokeSuspend at once, which returns without suspending.
 * Each Book becomes a BookItem, and each song whose id is among the completed download ids becomes
 * an AudioItem. The combined list is sorted with ItemComparator(12) and cut to its first three
 * entries.
 */
package app.me.sync;

import cn.belvolix.data.DownloadItem;
import cn.belvolix.viewmodel.me.MeViewModel;

import com.torsanix.music.db.entities.SongEntity;

import io.legado.app.data.entities.Book;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import app.sort.ItemComparator;

public final class DownloadItemsSuspend extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public List books;
   public List songs;
   public final MeViewModel this$0;

   public DownloadItemsSuspend(MeViewModel viewModel, Continuation completion) {
      super(3, completion);
      this.this$0 = viewModel;
   }

   /**
    * Each call gets its own instance, so the lists stored in books and songs belong to that call
    * only.
    */
   public final Object invoke(Object bookList, Object songList, Object completion) {
      List books = (List)bookList;
      List songs = (List)songList;
      DownloadItemsSuspend lambda = new DownloadItemsSuspend(this.this$0, (Continuation)completion);
      lambda.books = books;
      lambda.songs = songs;
      return lambda.invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      List bookList = this.books;
      List songList = this.songs;
      Iterable bookIterable = (Iterable)bookList;
      Collection bookItems = (Collection)(new ArrayList(q7.q_2.o0(bookIterable)));
      Iterator iterator = bookIterable.iterator();

      while(iterator.hasNext()) {
         Object next = iterator.next();
         Book book = (Book)next;
         DownloadItem.BookItem bookItem = new DownloadItem.BookItem(book);
         bookItems.add(bookItem);
      }

      List bookItemList = (List)bookItems;
      // Completed ids are read once, before the song loop; a song counts only if its id is
      // contained in that list.
      ArrayList downloadedIds = this.this$0.getDownloadUtil().completedDownloadIds();
      Object audioItems;
      if (songList != null) {
         Iterable songIterable = (Iterable)songList;
         Collection downloadedSongs = (Collection)(new ArrayList());
         audioItems = downloadedSongs;
         iterator = songIterable.iterator();

         // Only songs that have been downloaded become audio items
         while(iterator.hasNext()) {
            SongEntity song = (SongEntity)iterator.next();
            DownloadItem.AudioItem audioItem = null;
            if (downloadedIds.contains(song.getId())) {
               audioItem = new DownloadItem.AudioItem(song);
            }

            if (audioItem != null) {
               downloadedSongs.add(audioItem);
            }
         }
      } else {
         // A null song list contributes no audio items, so only books reach the sort.
         audioItems = EmptyList.INSTANCE;
      }

      // Books precede songs in the merged list before sorting, and take(3) keeps at most three.
      // Example: two books and five songs, two of them downloaded, give four items, and the first
      // three after sorting are returned.
      return CollectionsKt.take(CollectionsKt.sortedWith(CollectionsKt.plus(bookItemList, (Iterable)audioItems), new ItemComparator(12)), 3);
   }
}
