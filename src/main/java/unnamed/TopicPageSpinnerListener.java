/*
 * Keeps the page select dialog in step with its spinner: each selection shows and stores the
 * one-based page number.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.duowan.gaga.ui.dialog.TopicPageSelectDialog;

public class TopicPageSpinnerListener implements AdapterView.OnItemSelectedListener {
    final TopicPageSelectDialog dialog;

    public TopicPageSpinnerListener(TopicPageSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions start at 0 and pages at 1, so position 2 shows and stores page 3, the value
        // the confirm listener later reports.
        TopicPageSelectDialog.getTextView(dialog).setText((position+1)+"");
        TopicPageSelectDialog.setSelectPage(dialog, position+1);
    }

    /**
     * An empty selection leaves the last shown text and stored page unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
