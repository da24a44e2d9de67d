/*
 * Feeds a notice search response into onSearchResult, using the gid, index and page size saved in
 * its callback.
 */
package unnamed;

class SearchRespondTask implements Runnable {
    final GroupSearchCallback2 parent;
    final Response response;

    SearchRespondTask(GroupSearchCallback2 parent, Response response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        this.parent.owner.onSearchResult(this.parent.gid, this.parent.index, this.parent.pageSize, this.response);
    }
}
