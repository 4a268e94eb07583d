/*
 * Upgrades the greenDAO database schema by creating, dropping and recreating individual tables
 * according to the previous version. greenDAO's createTable with true only creates missing tables,
 * and dropTable with true ignores absent ones. The steps run in the order shown on every upgrade,
 * and the very old schemas are wiped and rebuilt at the end.
 */
package com.soldedor.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.soldedor.learnguide.GuideProgressTrackDao;
import com.soldedor.myclass.DiscussionCommentObjectDao;
import com.soldedor.myclass.DiscussionModelDao;
import com.soldedor.myclass.MyClassQATrackObjectDao;
import com.soldedor.myclass.MyClassQuizTableDao;
import com.soldedor.myclass.ReplyObjectDao;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.OfflineQATrackObjectTempDao;
import com.soldedor.tables.ChapterContentsDao;
import com.soldedor.tables.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyDaoOpenHelper extends DaoMaster.DevOpenHelper {

    /**
     * Package-private, so only code in this package can construct the helper.
     */
    MyDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory){
        super(context,name,factory);
    }

    @Override
    public void onUpgrade(Database dab, int oldVersion, int newVersion) {

        DownloadLogger.log("MyDaoOpenHelper", "Upgrading schema from version " +
                oldVersion + " to " + newVersion);
        OfflineQATrackObjectTempDao.createTable(dab, true);
        // GuideProgressTrack and, below, DiscussionCommentObject are dropped and rebuilt on every
        // upgrade, so their rows never survive an upgrade.
        GuideProgressTrackDao.dropTable(dab,true);
        GuideProgressTrackDao.createTable(dab,true);
        ChapterContentsDao.createTable(dab,true);
        MyClassQuizTableDao.createTable(dab, true);
        if(oldVersion<1044){
            DiscussionModelDao.dropTable(dab, true);
        }
        MyClassQATrackObjectDao.createTable(dab, true);
        DiscussionModelDao.createTable(dab,true);
        DiscussionCommentObjectDao.dropTable(dab, true);
        DiscussionCommentObjectDao.createTable(dab,true);
        ReplyObjectDao.createTable(dab,true);
        // Older schemas: drop every table and create them again
        if (oldVersion <= 1037) {
            DaoMaster.dropAllTables(dab, true);
            onCreate(dab);
        }

    }


}
