/*
 * Holds the login account's fields and the keys they are stored under in EncryptedPrefs. Each
 * tagged field has a KvoAnnotation name, and loadUserInfo writes those fields through setValue by
 * the same names. The constructor first gives every field a non-null default and then calls
 * loadUserInfo, so stored values or device-derived defaults replace the empty strings for user
 * name, phone number, serial number, device, account type and identity code. The MAC address has
 * its own load, init and save steps, and initMacAddress persists whatever address it settles on. A
 * static block reads the channel ID from the application's manifest meta-data when the class is
 * first loaded.
 */
package com.duowan.gaga.module.login;

import android.content.pm.PackageManager;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.List;

import protocol.AccountType;

import unnamed.BaseModule;
import unnamed.DeviceInfo;
import unnamed.EncryptedPrefs;
import unnamed.Logger;
import unnamed.NamedModule;
import unnamed.Preconditions;

/**
 * Login module data class.
 */
public class LoginModuleData extends NamedModule {

    /**
     * Preference keys for values kept in EncryptedPrefs. Each getDecrypted call below takes one of
     * these keys plus the value to use when nothing is stored under it.
     */
    private final String usernameKey = "com.duowan.key_login_username";
    private final String passwordKey = "com.duowan.key_login_password";
    private final String phoneNumberKey = "com.duowan.key_login_phonenumber";
    private final String serialNumberKey = "com.duowan.key_login_serialnumber";
    private final String deviceKey = "com.duowan.key_login_device";
    private final String accountTypeKey = "com.duowan.key_login_accounttype";
    private final String identityCodeKey = "com.duowan.key_login_indentiy_code";
    private final String macAddressKey = "com.duowan.key_login_mac_address";

    /**
     * Observable names. Each string must match the KvoAnnotation name on its field and the literal
     * string passed to setValue in loadUserInfo.
     */
    public static final String Kvo_userName = "userName";

    // 账户数字Id
    public final static String Kvo_uid = "uid";
    
    public final static String Kvo_activeUid = "activeUid";
    
    public final static String Kvo_userToken = "userToken";

    public final static String Kvo_password = "password";

    public final static String Kvo_phoneNumber = "phoneNumber";

    public final static String Kvo_serialNumber = "serialNumber";

    public final static String Kvo_device = "device";

    public final static String Kvo_cookie = "cookie";

    public final static String Kvo_accoutType = "accoutType";

    public final static String Kvo_indentiy_code = "indentiy_code";

    public final static String Kvo_loginState = "loginState";

    public final static String Kvo_strongnewsession = "strongnewsession";

    public final static String Kvo_loginHistroy = "loginHistroy";
    
    /**
     * Stays "official" if the static block below fails with NameNotFoundException, since that is
     * the only exception it catches.
     */
    public static String sChannelID = "official";

    public static enum LoginState {
        Login_Offline, Login_Ing, Login_Online
    }

    @KvoAnnotation(name=LoginModuleData.Kvo_userName)
    public String userName;
    
    @KvoAnnotation(name=LoginModuleData.Kvo_uid)
    public long uid;
    
    @KvoAnnotation(name=LoginModuleData.Kvo_activeUid)
    public long activeUid;
    
    @KvoAnnotation(name=LoginModuleData.Kvo_userToken)
    public String userToken;

    @KvoAnnotation(name=LoginModuleData.Kvo_password)
    public String password;

    @KvoAnnotation(name=LoginModuleData.Kvo_phoneNumber)
    public String phoneNumber;

    @KvoAnnotation(name=LoginModuleData.Kvo_serialNumber)
    public String serialNumber;

    // Device information (device make & model)
    @KvoAnnotation(name=LoginModuleData.Kvo_device)
    public String device;

    /**
     * Has no KvoAnnotation, so the MAC address methods assign it directly instead of going through
     * setValue.
     */
    public String macAddress;

    @KvoAnnotation(name=LoginModuleData.Kvo_cookie)
    public String cookie;

    @KvoAnnotation(name=LoginModuleData.Kvo_accoutType)
    public AccountType accoutType;

    @KvoAnnotation(name=LoginModuleData.Kvo_indentiy_code)
    public String indentiy_code;

    /**
     * Volatile so that a state change made on one thread is visible to readers on other threads.
     */
    @KvoAnnotation(name=LoginModuleData.Kvo_loginState)
    public volatile LoginState loginState;

    @KvoAnnotation(name=LoginModuleData.Kvo_strongnewsession)
    public boolean strongnewsession;

    @KvoAnnotation(name=LoginModuleData.Kvo_loginHistroy)
    public List<JDb.JLoginHistroyItem> loginHistroy;
   
    static {
        // Runs once, when the class is first loaded, and needs BaseModule.application to be set
        // before then.
        try {
            sChannelID = BaseModule.application.getPackageManager().getApplicationInfo(
            		BaseModule.application.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(".*_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(null, "can't get channel ID : " + e.toString());
        }
    }
    

    public final static String EmptyStr = "";
    /**
     * Every String field gets an empty rather than null value before loading, so fields that
     * loadUserInfo does not touch, such as password and cookie, start as empty strings.
     */
    public LoginModuleData() {
        super();
        userName = EmptyStr;
        password = EmptyStr;
        phoneNumber = EmptyStr;
        serialNumber = EmptyStr;
        device = EmptyStr;
        cookie = EmptyStr;
        accoutType = AccountType.AccountType_UidOrCookie;
        indentiy_code = EmptyStr;
        loginState = LoginState.Login_Offline;
        strongnewsession = false;
        loginHistroy = new ArrayList<JDb.JLoginHistroyItem>();

        // Runs last so that stored values replace the defaults set above.
        loadUserInfo();
    }

    /**
     * The device's MAC address, or Preconditions.defaultMacAddress when it is null or empty, is
     * used only as the fallback. A previously stored address always wins over the live one.
     */
    public void loadMacAddress() {
        String address = Preconditions.getMacAddress(BaseModule.application);
        if (address==null || address.length()==0) {
            address = Preconditions.defaultMacAddress;
        }

        macAddress = EncryptedPrefs.getDecrypted(macAddressKey, address);
    }

    /**
     * Loads only when no address is held yet, then saves any non-empty result so that later runs
     * read the same stored value.
     */
    public void initMacAddress() {
        if (macAddress==null || macAddress.length()==0) {
            loadMacAddress();
        }

        if (macAddress!=null && macAddress.length()>0) {
            saveMacAddress();
        }
    }
 
    public void saveMacAddress() {
        // Never stores an empty address, so an empty value cannot overwrite a saved one.
        if (macAddress==null || macAddress.length()==0) {
            return;
        }
        EncryptedPrefs.putEncrypted(macAddressKey, macAddress);
    }

    public void loadUserInfo() {
        // Default value
        DeviceInfo deviceInfo = new DeviceInfo(); 
        // With nothing stored, the user name defaults to the device model.
        setValue("userName", EncryptedPrefs.getDecrypted(usernameKey, deviceInfo.getModel()));
        setValue("phoneNumber",EncryptedPrefs.getDecrypted(phoneNumberKey, deviceInfo.getPhoneNumber()));
        setValue("serialNumber",EncryptedPrefs.getDecrypted(serialNumberKey, deviceInfo.getSerialNumber()));
        // The default joins manufacturer and model with a hyphen; for example, manufacturer "Acme"
        // and model "X1" give "Acme-X1".
        setValue("device",EncryptedPrefs.getDecrypted(deviceKey, String.format("%s-%s", deviceInfo.getManufacturer(), deviceInfo.getModel())));

        // The account type is stored as the decimal text of its integer value, and the default is
        // the value of AccountType_UidOrCookie. Stored text that is not a number makes
        // Integer.valueOf throw NumberFormatException.
        setValue("accoutType", AccountType.valueOf(Integer.valueOf(EncryptedPrefs.getDecrypted(accountTypeKey, String.valueOf(AccountType.AccountType_UidOrCookie.getValue())))));

        setValue("indentiy_code", EncryptedPrefs.getDecrypted(identityCodeKey, ""));
        loadMacAddress();
        
        // Builds a fresh DeviceInfo only to log its UUID; the UUID is not stored in any field.
        String uuidLog = "\nUuid: " + new DeviceInfo().getUuid();
        String nameLog = "\nName: " + userName;
        String phoneLog = "\nPhoneNumber: " + phoneNumber;
        String serialLog = "\nSerialNumber: " + serialNumber;
        String deviceLog = "\nDevice: " + device;
        
        Logger.info(this, "\n***********************USER INFO*******************"
                        + uuidLog + nameLog + phoneLog + serialLog + deviceLog);
    }
}
