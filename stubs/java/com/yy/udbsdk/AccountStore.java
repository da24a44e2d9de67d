// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The accounts saved on this device, one preference entry per name. Loads that find nothing
 * return null and leave the reason in {@link #getLastError()}.
 */
class AccountStore {
    private static final String PREFS = "udbsdk_accounts";
    private static String lastError = "";

    private static SharedPreferences prefs() {
        Context context = SdkGlobals.context;
        if (context == null) {
            lastError = "the account store is not initialised";
            return null;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static String getLastError() {
        return lastError;
    }

    static AccountInfo load(String uname) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return null;
        }
        AccountInfo account = parse(prefs.getString(uname, null));
        if (account == null) {
            lastError = "no saved account named " + uname;
        }
        return account;
    }

    /** The account that signed in last, or null. */
    static AccountInfo loadLast() {
        ArrayList<AccountInfo> all = loadAll();
        if (all == null) {
            return null;
        }
        if (all.isEmpty()) {
            lastError = "no saved account";
            return null;
        }
        return all.get(0);
    }

    /** All saved accounts, the latest sign-in first. */
    static ArrayList<AccountInfo> loadAll() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return null;
        }
        ArrayList<AccountInfo> accounts = new ArrayList<AccountInfo>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            AccountInfo account = parse(String.valueOf(entry.getValue()));
            if (account != null) {
                accounts.add(account);
            }
        }
        Collections.sort(accounts, new Comparator<AccountInfo>() {
            @Override
            public int compare(AccountInfo a, AccountInfo b) {
                return Long.compare(b.lastLoginTime, a.lastLoginTime);
            }
        });
        return accounts;
    }

    static boolean save(AccountInfo account) {
        SharedPreferences prefs = prefs();
        if (prefs == null || account.uname == null) {
            return false;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("uname", account.uname);
            json.put("yyuid", account.yyuid);
            json.put("udbuid", account.udbuid);
            json.put("lastLoginTime", account.lastLoginTime);
            if (account.sessionKey != null) {
                json.put("sessionKey", Base64.encodeToString(account.sessionKey, Base64.NO_WRAP));
            }
            return prefs.edit().putString(account.uname, json.toString()).commit();
        } catch (JSONException e) {
            lastError = e.getMessage();
            return false;
        }
    }

    static void remove(String uname) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(uname).commit();
        }
    }

    private static AccountInfo parse(String stored) {
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            AccountInfo account = new AccountInfo();
            account.uname = json.getString("uname");
            account.yyuid = json.optLong("yyuid");
            account.udbuid = json.optLong("udbuid");
            account.lastLoginTime = json.optLong("lastLoginTime");
            if (json.has("sessionKey")) {
                account.sessionKey = Base64.decode(json.getString("sessionKey"), Base64.NO_WRAP);
            }
            return account;
        } catch (JSONException e) {
            lastError = "a saved account cannot be read: " + e.getMessage();
            return null;
        }
    }
}
