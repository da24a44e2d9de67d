package unnamed;

import com.duowan.fw.kvo.KvoArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A special container which supports pagination & kvo changes.
 */
public class KvoPagedList<T> extends ArrayList<T> {
    // total server side records, -1 indicate unknown
    private int total = -1;

    /**
     * Null when built with the no-argument constructor; then every change goes straight to the
     * list and no KVO event is sent.
     */
    public KvoArray.KvoList<T> kvoArray;

    public KvoPagedList(Kvo.KvoObject owner, String key){
        kvoArray = new KvoArray.KvoList<T>(owner,key,this);
    }

    public KvoPagedList(){
        super();
    }

    /**
     * return current size of embedded list
     * @return current size of embedded list
     */
    public int count() {
        return size();
    }

    /**
     * A first page resets the known total to unknown (-1); other pages keep the total they already
     * had.
     */
    public void update(int begin, List<T> list) {
        if (begin == 0) {
            updateWithTotal(begin,list,-1);
        } else {
            updateWithTotal(begin,list,null);
        }
    }

    /**
     * update array at given postion
     * @param begin
     *      start position
     * @param array
     *      data array to append
     */
    public void updateWithTotal(int begin, List<T> array,Integer total) {
        // A null total leaves the stored total unchanged.
        if(total!=null) {
            this.total = total;
        }
        if (array != null) {
            Preconditions.checkArgument(begin>=0);
            // A null array changes only the total. Otherwise a page at 0 replaces everything, a
            // page at the current size is appended, and any other start overwrites items in place.
            if (begin == 0) { // first page request means reset
                resetAll(array);
            } else {
                if (count() == begin) { // append
                    appendAll(array);
                } else { // paging without overlapped
                    insertAll(begin, array);
                }
            }
        }
    }

    public boolean hasMore() {
        // An unknown total (-1) counts as more data; for example, total 30 with 20 items also
        // means more.
        return total == -1 || total > count();
    }

    public void markLoaded() {
        // Fixes the total at the current size, so hasMore is false until the list grows or the
        // mark is reset.
        total = count();
    }

    public void resetLoadMark(){
        this.total = -1;
    }

    public int getTotal() {
        return total;
    }

    public boolean appendAll(Collection<? extends T> array){
        return kvoArray!=null ? kvoArray.addAll(array) : super.addAll(array);
    }

    public T setAt(int pos,T item){
        return kvoArray!=null ? kvoArray.set(pos, item) : super.set(pos, item);
    }
    public boolean append(T item){
        return kvoArray!=null ? kvoArray.add(item) : super.add(item);
    }

    public boolean removeItem(T item){
        return kvoArray!=null ? kvoArray.remove(item) : super.remove(item);
    }

    public boolean resetAll(Collection<? extends T> array){
        if(kvoArray!=null){
            kvoArray.set(array);
        } else {
            super.clear();
            super.addAll(array);
        }
        // always assume we have add all new elements
        return true;
    }

    public void insertAll(int start, Collection<? extends T> array){
        if(kvoArray!=null){
            kvoArray.batch(new InsertItemsTask(this,start,array));
        } else {
            mergeAt(start,array);
        }
    }


    /**
     * Overwrites from start onward and appends once the end is passed.
     */
    public void mergeAt(int start, Collection<? extends T> source){
        for(T item : source) {
            // support duplicate element with overlap
            if (size() > start){
                setAt(start,item);
            } else {
                append(item);
            }
            start++;
        }
    }
}
