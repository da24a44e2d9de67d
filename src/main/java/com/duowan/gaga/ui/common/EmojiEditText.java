/*
 * Edit field that shows smiley names as image spans sized from the text size through SmileManager.
 * setEmojiText replaces all text, addEmoji appends at the end and insertEmoji replaces the current
 * selection.
 */
package com.duowan.gaga.ui.common;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.SmileManager;

public class EmojiEditText extends EditText {

    public EmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiEditText(Context context) {
        super(context);
    }

    /** 文字高度 * 1.2为图片高度 */
    public int getEmojiSize() {
        return (int) (getTextSize() * 1.2);
    }

    public void setEmojiText(String rawText) {
        setText(SmileManager.replaceSmiles(rawText, getEmojiSize()));
    }

    public void addEmoji(String smileName) {
        append(SmileManager.toSpannable(smileName, getEmojiSize()));
    }

    public void insertEmoji(String smileName) {
        // The selection can run backwards, so min and max order it; with only a caret both are
        // equal and the emoji is inserted there.
        int start = Math.min(getSelectionStart(), getSelectionEnd());
        int end = Math.max(getSelectionStart(), getSelectionEnd());

        SpannableString span = SmileManager.toSpannable(smileName, getEmojiSize());

        getSpantext().replace(start, end, span);
    }

    public SpannableStringBuilder getSpantext() {
        // EditText keeps its text as an Editable, which this cast expects to be a
        // SpannableStringBuilder.
        return (SpannableStringBuilder) super.getText();
    }
}
