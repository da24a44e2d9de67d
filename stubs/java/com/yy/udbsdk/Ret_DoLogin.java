// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

/**
 * A signed-in account, as the sign-in service gives it: the ids, the name, a session token that
 * signs the account in again without the password, and the access token for the app.
 */
public class Ret_DoLogin {
    public long udbuid;
    public long yyuid;
    public String uname;
    public byte[] session_token;
    public String access_token;
}
