/*
 * Base for data repositories: each one gets the shared KVUtils store and its own
 * CompositeDisposable, which can be handed to HttpObserver so its requests are tracked. Calling
 * clear disposes every tracked subscription but keeps the container reusable.
 */
package com.valvafen.mvvm.data;

import com.valvafen.mvvm.data.local.KVUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class BaseRepository {
    private KVUtils kvUtils;
    private CompositeDisposable compositeDisposable;

    public BaseRepository() {
        this.kvUtils = KVUtils.getInstance();
        this.compositeDisposable = new CompositeDisposable();
    }

    public KVUtils getKvUtils() {
        return kvUtils;
    }

    public void clear() {
        try {
            compositeDisposable.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }
}
