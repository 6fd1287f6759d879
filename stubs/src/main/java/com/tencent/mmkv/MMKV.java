/*
 * Small stand-in for MMKV (com.tencent.mmkv), whose native library cannot load on a JVM.
 * Each store is a SharedPreferences file in the app's data directory, named after the store id;
 * only the members the app calls are here.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;

/**
 * Key-value store. Writes are committed before the call returns.
 */
public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";
    private static final String FILE_PREFIX = "mmkv_";

    private static Context sContext;

    private final SharedPreferences mPreferences;

    private MMKV(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /**
     * Must run once (usually in Application.onCreate) before any store is opened. Returns the
     * directory the stores are kept in.
     */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        // Returns the shared_prefs folder beside the files folder, where MMKV returns its own root
        // folder under the files folder.
        return new File(sContext.getFilesDir().getParentFile(), "shared_prefs").getPath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (sContext == null) {
            throw new IllegalStateException("MMKV.initialize() must be called first");
        }
        return new MMKV(sContext.getSharedPreferences(FILE_PREFIX + mmapID, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    /**
     * Stores the value at once; the returned editor needs no commit.
     */
    public SharedPreferences.Editor putString(String key, String value) {
        SharedPreferences.Editor editor = mPreferences.edit().putString(key, value);
        editor.commit();
        return editor;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public boolean encode(String key, boolean value) {
        return mPreferences.edit().putBoolean(key, value).commit();
    }

    /**
     * Keeps the value as its Parcel bytes, Base64 encoded.
     */
    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, value.describeContents());
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        // Kept as a Base64 string in the preferences file, while MMKV stores the raw Parcel bytes.
        return mPreferences.edit().putString(key, Base64.encodeToString(bytes, Base64.NO_WRAP)).commit();
    }

    /**
     * Reads back a value stored by {@link #encode(String, Parcelable)} through the class's
     * CREATOR, or returns defaultValue when the key is missing.
     */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        String encoded = mPreferences.getString(key, null);
        if (encoded == null) {
            return defaultValue;
        }
        Parcelable.Creator<T> creator;
        try {
            creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException(tClass.getName() + " has no public CREATOR", e);
        }
        byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        T value = creator.createFromParcel(parcel);
        parcel.recycle();
        return value;
    }
}
