/*
 * ORMLite entity for the FreeTrack table, with static lookups by id that run either directly or
 * wrapped in a ListStream. The Rx form asks the ApiContext for its wrapper inside the source, then
 * pushes the result, or any thrown error, to the observer.
 */
package com.lanlarix.kit.database.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import unnamed.ApiContext;
import unnamed.BaseFreeTrack;
import unnamed.ListStream;
import unnamed.Logger;
import unnamed.OrmLiteWrapper;
import unnamed.RxObserver;

@DatabaseTable(tableName = "FreeTrack")
public class FreeTrack extends BaseFreeTrack {

    private static final Logger staticLogger = new Logger(BaseFreeTrack.class.getSimpleName());

    /**
     * Plain field with no DatabaseField annotation, so it is not stored in the table.
     */
    public Track.DownloadStatus offlineStatus;


    public static Dao<FreeTrack, Integer> getDao(OrmLiteWrapper ormLiteWrapper) throws SQLException {
        return ormLiteWrapper.createDao(FreeTrack.class);
    }

    public static FreeTrack getById(Dao<FreeTrack, Integer> freeTrackDao, Integer id) throws SQLException {

        // ORMLite returns null when no row has this id, and the caller receives that null.
        FreeTrack freeTrack = freeTrackDao.queryForId(id);

        if (staticLogger.isDebugEnabled()) {
            String msg = "called with id: '" + id + "', found freeTrack: " + freeTrack;
        }

        return freeTrack;
    }

    public static FreeTrack getById(OrmLiteWrapper ormLiteWrapper, Integer id) throws SQLException {
        return getById(getDao(ormLiteWrapper), id);
    }

    /**
     * @see Track#getByIdRx
     */
    public static ListStream<FreeTrack> getByIdRx(final ApiContext ormLiteWrapperProvider, final Integer id) {
        return ListStream.create(new ListStream.Source<FreeTrack>() {
            @Override
            public void call(RxObserver<? super FreeTrack> observer) {
                try {
                    // A missing row reaches onNext as null; failures while building the DAO or
                    // running the query go to onError.
                    observer.onNext(getById(ormLiteWrapperProvider.getOrmLiteWrapper(), id));
                } catch (Throwable e) {
                    observer.onError(e);
                }
            }
        });
    }

}
