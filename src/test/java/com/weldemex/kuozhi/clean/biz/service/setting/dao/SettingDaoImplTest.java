/*
 * Drives the search-history DAO through eleven saves, a repeat save, deletes and a full clear,
 * checking the stored list after each step. Saves made through new instances show up in the one
 * kept here, so the history is read from storage.
 */
package com.weldemex.kuozhi.clean.biz.service.setting.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weldemex.kuozhi.AppTestCase;

import org.junit.Test;

import java.util.Arrays;

/**
 * The search history kept on the device: newest first, each keyword once, ten at most.
 */
public class SettingDaoImplTest extends AppTestCase {

    @Test
    public void theHistoryMovesAKeywordToTheFrontKeepsTenAndDeletes() {
        SettingDaoImpl dao = new SettingDaoImpl();
        // An empty history reads as null, not as an empty list.
        assertNull(dao.getSearchKeywords());
        for (int i = 1; i <= 11; i++) {
            // Eleven saves against a limit of ten drop the oldest one, k1.
            new SettingDaoImpl().saveSearchKeyword("k" + i);
        }
        assertEquals(Arrays.asList("k11", "k10", "k9", "k8", "k7", "k6", "k5", "k4", "k3", "k2"), dao.getSearchKeywords());

        // Saving a keyword already in the list moves it to the front instead of adding a second
        // copy.
        dao.saveSearchKeyword("k5");
        assertEquals(Arrays.asList("k5", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3", "k2"), dao.getSearchKeywords());

        dao.deleteSearchKeyword("k9");
        // Deleting k1, which was already dropped, changes nothing.
        dao.deleteSearchKeyword("k1");
        assertEquals(Arrays.asList("k5", "k11", "k10", "k8", "k7", "k6", "k4", "k3", "k2"), dao.getSearchKeywords());

        // After clearing, the history is null again and the next save starts a fresh list.
        dao.deleteAllKeyword();
        assertNull(dao.getSearchKeywords());
        dao.saveSearchKeyword("k1");
        assertEquals(Arrays.asList("k1"), dao.getSearchKeywords());
    }
}
