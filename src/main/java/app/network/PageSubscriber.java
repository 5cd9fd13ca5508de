/*
 * Each request gets a new PageSubscriber wrapping the same long-lived DisposableObserver, which
 * bridges Retrofit's Observable to that callback.
 */
package app.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one Instagram request: hands the reply, the error or the end on to the callback it
 * was given. The callback itself is never subscribed, so one callback serves every request; once
 * it has been disposed, nothing more reaches it.
 */
public final class PageSubscriber<T> implements Observer<T> {
    public final StoryRequestClient client;
    public final DisposableObserver<T> callback;

    public PageSubscriber(StoryRequestClient client, DisposableObserver<T> callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(T page) {
        // The check runs on every event, so disposing the callback between events drops later
        // pages as well as the error or completion.
        if (!callback.isDisposed()) {
            callback.onNext(page);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (!callback.isDisposed()) {
            callback.onError(throwable);
        }
    }

    @Override
    public void onComplete() {
        if (!callback.isDisposed()) {
            callback.onComplete();
        }
    }
}
