/*
 * Checks settings kept in device storage, creating a new SettingServiceImpl for every call so each
 * read shows what was stored rather than what one object holds. The flag test shows both flags
 * default to on and that storing 0 turns off only the flag written. The player test shows the mode
 * and the speed multiple are stored independently of each other.
 */
package com.weldemex.kuozhi.clean.biz.service.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.clean.bean.PlayerConfig;

import org.junit.Test;

/**
 * The settings kept on the device: the new-question label, the first post and the player.
 */
public class SettingServiceTest extends AppTestCase {

    @Test
    public void theFlagsAreOnUntilZeroIsStored() {
        // Nothing is stored yet, and both flags read as on.
        assertTrue(new SettingServiceImpl().isShowNewQuestionLabel());
        assertTrue(new SettingServiceImpl().isFirstLaunchPostThread());

        new SettingServiceImpl().setShowNewQuestionLabel(0);
        assertFalse(new SettingServiceImpl().isShowNewQuestionLabel());
        assertTrue(new SettingServiceImpl().isFirstLaunchPostThread());
        new SettingServiceImpl().setFirstLaunchPostThread(0);
        assertFalse(new SettingServiceImpl().isFirstLaunchPostThread());
    }

    @Test
    public void eachPlayerChangeKeepsTheOtherField() {
        // The defaults are mode 2 and a multiple of 1.0.
        assertEquals("2 1.0", modeAndMultiple(new SettingServiceImpl().getPlayerConfig()));

        // Single mode and then a multiple of 1.5 give "1 1.5"; switching to recycle afterwards
        // sets the mode back to 2 and leaves 1.5 in place.
        new SettingServiceImpl().setPlayerSingle();
        new SettingServiceImpl().setPlayerMultiple(1.5f);
        assertEquals("1 1.5", modeAndMultiple(new SettingServiceImpl().getPlayerConfig()));
        new SettingServiceImpl().setPlayerRecycle();
        assertEquals("2 1.5", modeAndMultiple(new SettingServiceImpl().getPlayerConfig()));

        // Setting a whole config replaces both fields at once.
        new SettingServiceImpl().setPlayerConfig(new PlayerConfig(1, 2.0f));
        assertEquals("1 2.0", modeAndMultiple(new SettingServiceImpl().getPlayerConfig()));
    }

    /**
     * PlayerConfig offers no getters; its parcel holds the mode and then the multiple.
     */
    private static String modeAndMultiple(PlayerConfig config) {
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // Rewinds to the start so the reads see what writeToParcel just wrote, in the same order.
        parcel.setDataPosition(0);
        String fields = parcel.readInt() + " " + parcel.readFloat();
        // Hands the pooled parcel back once both values have been read.
        parcel.recycle();
        return fields;
    }
}
