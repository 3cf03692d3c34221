package com.quamelor.eda.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quamelor.eda.MainApplication;
import com.quamelor.eda.database.greandao.ChatBean;
import com.quamelor.eda.database.greandao.ChatBeanDao;
import com.quamelor.eda.database.greandao.HtabChatBean;
import com.quamelor.eda.database.greandao.TriggerBean;
import com.quamelor.eda.database.greandao.TriggerBeanDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private static ChatBean chat(long id, String tab, String text) {
        ChatBean bean = new ChatBean();
        bean.setId(id);
        bean.setText(tab);
        bean.setReceiver(text);
        return bean;
    }

    @Test
    public void chatRowsOfTwoTabsAreReadBackPerTabInOrder() {
        ChatHistoryDao dao = new ChatHistoryDao();
        dao.insert(chat(3, "540", "third"));
        dao.insert(chat(1, "540", "first"));
        dao.insert(chat(2, "300", "other tab"));

        List<ChatBean> tab4 = dao.queryBuilder().where(ChatBeanDao.Properties.UserId.eq("540"))
                .orderAsc(ChatBeanDao.Properties.MsgId).list();
        assertEquals(2, tab4.size());
        assertEquals("first", tab4.get(0).getReceiver());
        assertEquals("third", tab4.get(1).getReceiver());
        assertEquals("other tab", dao.queryBuilder().where(ChatBeanDao.Properties.UserId.eq("300")).unique().getReceiver());
    }

    @Test
    public void triggerIsFoundUntilMarkedExpired() {
        ProfileDao dao = new ProfileDao();
        TriggerBean trigger = new TriggerBean();
        trigger.setMsg("Init_Birthday");
        dao.insert(trigger);

        List<TriggerBean> open = dao.queryBuilder().where(TriggerBeanDao.Properties.IsExpired.eq(false)).list();
        assertEquals(1, open.size());
        TriggerBean stored = open.get(0);
        stored.setExpired(true);
        assertTrue(dao.update(stored));

        assertEquals(0, dao.queryBuilder().where(TriggerBeanDao.Properties.IsExpired.eq(false)).count());
        assertTrue(dao.load(stored.getId()).isExpired());
    }

    @Test
    public void tileRowIsReplacedOnTheSameKey() {
        AudioDao dao = new AudioDao();
        HtabChatBean tile = new HtabChatBean();
        tile.setId(7L);
        tile.setUrl("old suggestion");
        dao.insert(tile);
        tile.setUrl("new suggestion");
        dao.insert(tile);

        List<HtabChatBean> rows = dao.getDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("new suggestion", rows.get(0).getUrl());
    }

    @Test
    public void edaDbKeepsChatHistoryAndLocationRows() {
        AppDatabaseHelper helper = new AppDatabaseHelper(MainApplication.appContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues chat = new ContentValues();
        chat.put(helper.msgIdColumn, 42);
        chat.put(helper.msgContentColumn, "hello");
        db.insert(helper.chatHistoryTable, null, chat);
        ContentValues place = new ContentValues();
        place.put(helper.latitudeColumn, 11.5);
        place.put(helper.longitudeColumn, 76.9);
        place.put(helper.locationAddressColumn, "Main Road");
        db.insert(helper.locationTable, null, place);

        try (Cursor c = db.rawQuery("select " + helper.msgContentColumn + " from " + helper.chatHistoryTable
                + " where " + helper.msgIdColumn + " = ?", new String[]{"42"})) {
            assertTrue(c.moveToFirst());
            assertEquals("hello", c.getString(0));
        }
        try (Cursor c = db.query(helper.locationTable, null, null, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Main Road", c.getString(c.getColumnIndex(helper.locationAddressColumn)));
            assertEquals(76.9, c.getDouble(c.getColumnIndex(helper.longitudeColumn)), 1e-9);
        }
    }
}
