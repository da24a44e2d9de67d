package com.yy.yyappupdate.callback;

import com.yy.yyappupdate.callback.response.UpdateQueryResponse;

/**
 * Result of an update query, on the main thread: 200 a newer version is ready to download, 101 the
 * answer could not be read, 204 no update (or the server could not be reached).
 */
public interface IUpdateQueryCallback {

    /**
     * Only 200 leads to a download. 101 and 204 both leave the installed version as it is.
     */
    void onQueryResult(int resultCode, UpdateQueryResponse response);
}
