// Stand-in for androidx.room.RxRoom of room-rxjava2: the served room-rxjava2 (2.0.0) lacks the two
// calls that the committed UserDetailsDao_Impl and AddToCartDao_Impl make.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxRoom {

  /** Runs the query once per subscription. */
  public static <T> Single<T> createSingle(Callable<T> callable) {
    return Single.fromCallable(callable);
  }

  /** Runs the query on subscription and again whenever one of the tables changes; null results are skipped. */
  public static <T> Flowable<T> createFlowable(final RoomDatabase database, boolean inTransaction,
                                               final String[] tableNames, Callable<T> callable) {
    final Scheduler scheduler = Schedulers.from(inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
    final Maybe<T> query = Maybe.fromCallable(callable);
    return Flowable.create(new FlowableOnSubscribe<Object>() {
      @Override
      public void subscribe(final FlowableEmitter<Object> emitter) {
        final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
          @Override
          public void onInvalidated(Set<String> tables) {
            emitter.onNext(tables);
          }
        };
        database.getInvalidationTracker().addObserver(observer);
        emitter.setCancellable(new Cancellable() {
          @Override
          public void cancel() {
            database.getInvalidationTracker().removeObserver(observer);
          }
        });
        emitter.onNext(tableNames);
      }
    }, BackpressureStrategy.LATEST).subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(scheduler)
        .flatMapMaybe(new Function<Object, MaybeSource<T>>() {
          @Override
          public MaybeSource<T> apply(Object changed) {
            return query;
          }
        });
  }
}
