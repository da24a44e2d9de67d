/*
 * Static helpers that fill gift views. Comma-separated labels become small text views. A gift
 * record picks either a price badge or a hot badge. A tag string is wrapped into horizontal rows
 * that fit a given width. layoutTags builds TagRowLayout rows of GiftTagView items, and it relies
 * on each tag view measuring itself in its constructor so its width is known before it is added.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import protocol.GiftInfo;

public class GiftLabelHelper {
    /**
     * Clears the layout first so repeated binds don't stack labels; a null or empty labels string
     * leaves it empty, and blank pieces are skipped, so "a,,b" gives two labels.
     */
    public static void setLabels(Context context, JDb.JGiftInfo giftInfo, LinearLayout layout) {
        layout.removeAllViews();
        if (giftInfo.labels != null && !giftInfo.labels.isEmpty()) {
            for (String label : giftInfo.labels.split(",")) {
                if (!label.trim().isEmpty()) {
                    TextView tv = new TextView(context);
                    tv.setText("" + label);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv.setTextSize(10.0f);
                    // Gravity value 16 is Gravity.CENTER_VERTICAL.
                    tv.setGravity(16);
                    tv.setBackgroundResource(R.drawable.label_other);
                    // -2 is WRAP_CONTENT for width and height; the 5px left margin spaces the
                    // labels apart.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    params.setMargins(5, 0, 0, 0);
                    tv.setLayoutParams(params);
                    layout.addView(tv);
                }
            }
        }
    }

    /**
     * Price wins over type: any positive price shows the price text with the generic label
     * background, even for a hot gift. Otherwise only Hot and Normal are handled, so any other
     * type leaves the view as it was.
     */
    public static void setCharaterizedType(JDb.JGiftInfo giftInfo, TextView charaterizedTypeView) {
        GiftInfo.GiftCharaterizedType type = GiftInfo.GiftCharaterizedType.valueOf(giftInfo.charaterizedtype);
        if (giftInfo.price > 0) {
            charaterizedTypeView.setText("\uffe5" + giftInfo.price);
            charaterizedTypeView.setVisibility(View.VISIBLE);
            charaterizedTypeView.setBackgroundResource(R.drawable.label_other);
        } else if (type == GiftInfo.GiftCharaterizedType.Hot) {
            charaterizedTypeView.setVisibility(View.VISIBLE);
            charaterizedTypeView.setText(R.string.hot);
            charaterizedTypeView.setBackgroundResource(R.drawable.label_hot);
        } else if (type == GiftInfo.GiftCharaterizedType.Normal) {
            charaterizedTypeView.setText("");
            charaterizedTypeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Splits tagStr into tags and wraps them into rows no wider than maxWidth. Both comma forms
     * are first turned into one separator, and CRLF and spaces are stripped, so "a, b" and "a,b"
     * give the same tags. With clearLabels false, rows are appended after the parent's existing
     * children.
     */
    public static void layoutTags(String tagStr, LinearLayout parent, int maxWidth, Context context, int bgID, int textColor, int marginBottomDp, int marginRight, boolean clearLabels) {
        if (tagStr == null) {
            tagStr = "";
        }
        if (clearLabels) {
            parent.removeAllViews();
        }
        tagStr = tagStr.replace(",", "\u3001").replace("\uff0c", "\u3001").replace("\r\n", "").replace(" ", "");
        String[] tags = tagStr.split("\u3001");
        TagRowLayout tagRowLayout = new TagRowLayout(context, maxWidth);
        LinearLayout.LayoutParams paramTagTv = new LinearLayout.LayoutParams(-2, -2);
        paramTagTv.leftMargin = 0;
        paramTagTv.rightMargin = marginRight;
        // Only the bottom margin is converted from dp; marginRight is used as raw pixels, both
        // here and in the row-length sum below.
        paramTagTv.bottomMargin = DensityUtils.dpToPx(context, marginBottomDp);
        int tagRowLength = 0;
        int i = 0;
        while (i < tags.length) {
            if (!tags[i].isEmpty()) {
                GiftTagView tagView = new GiftTagView(context, bgID, textColor, tags[i]);
                // A tag fits if its width plus the row's used length plus 50px of slack stays
                // within maxWidth. With maxWidth 300, 180 used and a tag of 80, the sum is 310 >
                // 300, so a new row starts. A tag wider than maxWidth fails both tests and is
                // skipped.
                if (tagView.getMeasuredWidth() + tagRowLength + 50 <= maxWidth) {
                    tagRowLength = (tagRowLength + tagView.getMeasuredWidth()) + marginRight;
                    tagRowLayout.addView(tagView, paramTagTv);
                } else if (tagView.getMeasuredWidth() <= maxWidth) {
                    // row is full: commit it and start a new one with this tag
                    parent.addView(tagRowLayout);
                    tagRowLayout = new TagRowLayout(context, maxWidth);
                    tagRowLength = tagView.getMeasuredWidth() + marginRight;
                    tagRowLayout.addView(tagView, paramTagTv);
                }
            }
            i++;
        }
        // The last row is always added, even when it is empty, as with a null tagStr.
        parent.addView(tagRowLayout);
    }
}
