/*
 * Writes one row to each of the four greenDAO tables, reopens the database through DbManager.init
 * and reads the rows back, then deletes them. A message is linked to its item by the item's id,
 * and the item's message list resolves that link.
 */
package com.tellarix.zzz.greendaodb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tellarix.zzz.entity.FocusEntity;
import com.tellarix.zzz.entity.MsgEntity;
import com.tellarix.zzz.entity.MsgItemEntity;
import com.tellarix.zzz.entity.UserEntity;
import com.tellarix.zzz.utils.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local database: each table written through its DAO, read back after the database is reopened, deleted. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void everyTableIsWrittenReadAndDeleted() {
        DaoSession s = DbManager.getDbManager().getDaoSession();
        s.getUserEntityDao().insert(new UserEntity(null, 42, "小林", 26, "白羊座", "http://127.0.0.1/f.png"));
        s.getFocusEntityDao().insert(new FocusEntity(null, 43, "阿杰", "28", true, "hi", "处女座", "icon"));
        MsgItemEntity item = new MsgItemEntity(null, "晴天", 44L, "icon", "last", 1000L);
        long itemId = s.getMsgItemEntityDao().insert(item);
        s.getMsgEntityDao().insert(new MsgEntity(null, itemId, "to", "rec", 2000L));
        // This message points at an id one past the item's, so it belongs to no loaded item and
        // survives the deletes.
        s.getMsgEntityDao().insert(new MsgEntity(null, itemId + 1, "other", "", 3000L));

        // A fresh session after init, so the reads come from the database and not from the first
        // session's entities.
        s = DbManager.init(RuntimeEnvironment.getApplication()).getDaoSession();
        UserEntity user = s.getUserEntityDao().queryBuilder().where(UserEntityDao.Properties.UserId.eq(42)).unique();
        assertEquals("小林", user.getUserName());
        assertEquals(26, user.getAge());
        assertEquals("http://127.0.0.1/f.png", user.getUserIcon());
        FocusEntity focus = s.getFocusEntityDao().queryBuilder().where(FocusEntityDao.Properties.UserId.eq(43)).unique();
        assertTrue(focus.getFocus());
        assertEquals("处女座", focus.getConstellation());
        MsgItemEntity loaded = s.getMsgItemEntityDao().load(itemId);
        assertEquals(Long.valueOf(44), loaded.getToUserId());
        // Only the message carrying itemId is in the list; the one carrying itemId + 1 is not.
        assertEquals(1, loaded.getMsgEntityList().size());
        assertEquals("rec", loaded.getMsgEntityList().get(0).getRecMsg());

        s.getUserEntityDao().delete(user);
        s.getFocusEntityDao().delete(focus);
        s.getMsgEntityDao().deleteInTx(loaded.getMsgEntityList());
        // Deleting the item after its messages leaves the user, focus and item tables empty and
        // keeps only the unlinked message, so the counts are 0 and 1.
        loaded.delete();
        assertEquals(0, s.getUserEntityDao().count() + s.getFocusEntityDao().count() + s.getMsgItemEntityDao().count());
        assertEquals(1, s.getMsgEntityDao().count());
    }
}
