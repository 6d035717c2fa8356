/*
 * Base ViewModel that holds a BaseRepository and exposes its key-value store and
 * CompositeDisposable to subclasses. When the ViewModel is cleared, cancel runs and calls the
 * repository's clear; cancel can also be called directly.
 */
package com.valvafen.mvvm.ui;

import androidx.lifecycle.ViewModel;

import com.valvafen.mvvm.data.BaseRepository;
import com.valvafen.mvvm.data.local.KVUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class BaseViewModel extends ViewModel {

    private BaseRepository repository;

    public BaseViewModel(BaseRepository repository) {
        super();
        this.repository = repository;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cancel();
    }

    public void cancel() {
        repository.clear();
    }

    public KVUtils getKvUtils() {
        return repository.getKvUtils();
    }

    protected BaseRepository getRepository() {
        return repository;
    }

    protected CompositeDisposable getCompositeDisposable() {
        return repository.getCompositeDisposable();
    }
}
