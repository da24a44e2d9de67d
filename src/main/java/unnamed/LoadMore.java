package unnamed;

/**
 * Paging contract used by adapters that show a trailing loading row.
 */
public interface LoadMore {

    /**
     * Load more data
     */
    public void loadMore();

    /**
     * Check more data
     * @return if this adapter has more to load
     */
    public boolean hasMore();



}
