/*
 * Immutable wrapper that hands the update note from a query result to callbacks.
 */
package com.yy.yyappupdate.callback.response;

public class UpdateQueryResponse {
    private String mUpdateNote;

    public UpdateQueryResponse(String updateNote) {
        this.mUpdateNote = updateNote;
    }

    public String getUpdateNote() {
        return mUpdateNote;
    }
}
