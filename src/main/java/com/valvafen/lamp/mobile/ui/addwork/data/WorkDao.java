package com.valvafen.lamp.mobile.ui.addwork.data;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Defines queries, inserts, updates and deletes for MissionBean records. Reads return RxJava
 * Single values and writes return Completable, so callers get rows, counts or completion by
 * subscribing.
 */
public interface WorkDao {

    Single<List<MissionBean>> queryAll();

    Single<Integer> queryMissionBeanCount();

    Single<Integer> queryUnReadCount();

    Single<List<MissionBean>> queryAllByIds(int[] ids);


    Completable insert(MissionBean... mission);

    Completable insertList(List<MissionBean> mission);


    Completable delete(MissionBean... mission);

    Completable deleteAll();

    Completable update(MissionBean... mission);

    /**
     * Takes an offset and a count to read one page of records instead of the whole table.
     */
    Single<List<MissionBean>> queryByOffset(int offset, int number);
}
