/*
 * Lists image folders through CatalogHelper on a background thread and stores them in the
 * activity. onPostExecute then hands the list to the activity's adapter on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.duowan.gaga.ui.images.ImageCatalogListActivity;

public class ImageCatalogLoadTask extends AsyncTask<Void, Void, Void>{
    
    final ImageCatalogListActivity activity;

    public ImageCatalogLoadTask(ImageCatalogListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ImageCatalogListActivity.setCatalogList(activity, CatalogHelper.listFolders(activity));
        if(!ImageCatalogListActivity.getCatalogList(activity).isEmpty()) {
            // The first entry from listFolders is dropped, so the adapter never shows it; an empty
            // list is left as is.
            ImageCatalogListActivity.getCatalogList(activity).remove(0);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        ImageCatalogListActivity.getAdapter(activity).setDatas(ImageCatalogListActivity.getCatalogList(activity));
    }

}
