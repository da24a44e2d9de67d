/*
 * Request callback for gold coin history. On a response it applies the history through the user
 * module with the stored tag, type id and sub type, then forwards to the optional delegate.
 * Timeouts skip the module and reach only the delegate, when one is set.
 */
package unnamed;

class StatReportCallback implements RequestManager.RequestCallback {

    final UserModule owner;

    final String tag;

    final int typeId;

    final int subType;

    final RequestManager.RequestCallback delegate;

    StatReportCallback(final UserModule owner,
                       final String tag,
                       final int typeId,
                       final int subType,
                       final RequestManager.RequestCallback delegate) {
        this.owner = owner;
        this.tag = tag;
        this.typeId = typeId;
        this.subType = subType;
        this.delegate = delegate;
    }

    @Override
    public void onRespond(Response response) {
        owner.applyGoldCoinHistory(response, tag, typeId, subType);
        if (this.delegate != null) {
            this.delegate.onRespond(response);
        }
    }

    @Override
    public void onTimeOut(Response response) {
        if (this.delegate != null) {
            this.delegate.onTimeOut(response);
        }
    }

}
