package com.solvovel.friends.Base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide wrapper around one SharedPreferences file opened in private mode.
 */
public class Preferance {
    public static SharedPreferences pref;
    private static final String SETTINGS_NAME = "MySharedPref";
    private static Preferance preferance;

    /**
     * Every construction reassigns the static pref, so getInstance(Context) is the intended entry
     * point.
     */
    Preferance(Context context) {
        pref = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
    }

    public static Preferance getInstance(Context context) {
        if (preferance == null) {
            // The application context is stored so an Activity is not held for the life of the
            // process.
            preferance = new Preferance(context.getApplicationContext());
        }
        return preferance;
    }

    /**
     * Throws until getInstance(Context) has run once in this process.
     */
    public static Preferance getInstance() {
        if (preferance == null) {
            throw new IllegalArgumentException("Should use getInstance(Context) at least once before using this method.");
        }
        return preferance;
    }

    public void setnumber(String number) {
        // commit() writes synchronously and blocks the calling thread until the value is saved.
        pref.edit().putString("number", number).commit();
    }
    public void setlanguage(String language) {
        pref.edit().putString("language", language).commit();
    }
    public void setid(String id) {
        pref.edit().putString("userId", id).commit();
    }
    public void setTypeNotification(String typeN) {
        pref.edit().putString("typeN", typeN).commit();

    }
    public void setSecondName(String secondName) {
        pref.edit().putString("secondName", secondName).commit();

    }
    public void setPhoto(String photo) {
        pref.edit().putString("photo", photo).commit();
    }
    public void setToken(String token) {
        pref.edit().putString("Token", token).commit();
    }
    public void setFirstName(String firstName) {
        pref.edit().putString("firstName", firstName).commit();

    }
    /**
     * Unset keys return a single space, not null; checks for a missing value must compare against
     * " ".
     */
    public String getFirstName() {
        return pref.getString("firstName", " ");

    }
    public String getTypeNotification() {
        return pref.getString("typeN", " ");

    }
    public String getlanguage() {
        return pref.getString("language", " ");
    }
    public String getId() {
        return pref.getString("userId", " ");

    }
    public String getPhoto() {
        return pref.getString("photo", " ");
    }

    public String getSecondName() {
        return pref.getString("secondName", " ");
    }

    public String getToken() {
        return pref.getString("Token", " ");
    }

    /**
     * Unlike the other getters, an unset number returns "" rather than " ".
     */
    public String getnumber() {
        return pref.getString("number", "");
    }


}
