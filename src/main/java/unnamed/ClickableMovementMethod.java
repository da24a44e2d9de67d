/*
 * Extends scrolling text movement so that ClickableSpans in a TextView can be reached with arrow
 * keys, fired with center or enter, and tapped. The key handlers share navigateLinks, which
 * searches only the links on the visible lines and moves the selection onto one of them; that
 * selection then marks the link that enter clicks. Touch handling casts the widget to
 * EmojiTextView and uses its long-click and click-receiving flags, so any other TextView fails
 * with ClassCastException.
 */
package unnamed;

import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.duowan.gaga.ui.common.EmojiTextView;

public class ClickableMovementMethod extends ScrollingMovementMethod {

	/**
	 * Zero-length marker set at offset 0 when focus arrives backward; being a NoCopySpan it stays
	 * out of copied text.
	 */
	private static Object noCopySpan = new NoCopySpan.Concrete();

	@Override
	public boolean onKeyDown(TextView widget, Spannable buffer, int keyCode,
			KeyEvent event) {
		boolean result = true;

		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				// Navigation code 1 may click a link but always returns false, so control falls
				// through to default and the scrolling handler also gets the key.
				if (event.getRepeatCount() == 0) {
					if (navigateLinks(1, widget, buffer)) {
						break;
					}
				}

			default:
				result = super.onKeyDown(widget, buffer, keyCode, event);
			break;
		}

		return result;
	}

	@Override
	public boolean onKeyUp(TextView widget, Spannable buffer, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
    protected boolean up(TextView widget, Spannable buffer) {
        // Up and left look for the previous link (code 2), down and right for the next one (code
        // 3); when no link is found the plain scroll runs.
        if (navigateLinks(2, widget, buffer)) {
            return true;
        }

        return super.up(widget, buffer);
    }

    @Override
    protected boolean down(TextView widget, Spannable buffer) {
        if (navigateLinks(3, widget, buffer)) {
            return true;
        }

        return super.down(widget, buffer);
    }

    @Override
    protected boolean left(TextView widget, Spannable buffer) {
        if (navigateLinks(2, widget, buffer)) {
            return true;
        }

        return super.left(widget, buffer);
    }

    @Override
    protected boolean right(TextView widget, Spannable buffer) {
        if (navigateLinks(3, widget, buffer)) {
            return true;
        }

        return super.right(widget, buffer);
    }

    private boolean navigateLinks(int dir, TextView widget, Spannable buffer) {
        Layout layout = widget.getLayout();
        // The visible text runs from the scroll offset to the scroll offset plus the height minus
        // vertical padding, mapped to the first and last visible lines.
        int padding = widget.getTotalPaddingTop() +
                      widget.getTotalPaddingBottom();
        int top = widget.getScrollY();
        int bottom = top + widget.getHeight() - padding;
        int firstLine = layout.getLineForVertical(top);
        int lastLine = layout.getLineForVertical(bottom);
        int start = layout.getLineStart(firstLine);
        int end = layout.getLineEnd(lastLine);

        ClickableSpan[] candidates =
                buffer.getSpans(start, end, ClickableSpan.class);

        int a = Selection.getSelectionStart(buffer);
        int b = Selection.getSelectionEnd(buffer);

        int selStart = Math.min(a, b);
        int selEnd = Math.max(a, b);

        // With no selection and the backward-focus marker present, the cursor is treated as at the
        // end of the text, so code 2 picks the last visible link.
        if (selStart < 0) {
            if (buffer.getSpanStart(noCopySpan) >= 0) {
                selStart = selEnd = buffer.length();

            }
        }

        // A selection past the visible range becomes MAX_VALUE and one before it becomes -1,
        // collapsed either way, so code 2 or 3 picks the last or first visible link.
        if (selStart > end) {
            selStart = selEnd = Integer.MAX_VALUE;

        }
        if (selEnd < start) {
            selStart = selEnd = -1;

        }

        switch (dir) {
        case 1:
            // Clicks only when the selection covers exactly one link.
            if (selStart != selEnd) {
                ClickableSpan[] links = buffer.getSpans(selStart, selEnd,
                                                        ClickableSpan.class);

                if (links.length == 1) {
                    links[0].onClick(widget);
                }
            }

            break;

        case 2:
            int bestStart = -1;
            int bestEnd = -1;

            // Takes the link ending latest among those ending before selEnd, or among all visible
            // links when the selection is collapsed; with links [2,5] and [10,14] and [10,14]
            // selected this gives [2,5], selected end-first.
            for (int i = 0; i < candidates.length; i++) {
                int end_ = buffer.getSpanEnd(candidates[i]);

                if (end_ < selEnd || selStart == selEnd) {
                    if (end_ > bestEnd) {
                        bestStart = buffer.getSpanStart(candidates[i]);
                        bestEnd = end_;
                    }
                }
            }

            if (bestStart >= 0) {
                Selection.setSelection(buffer, bestEnd, bestStart);
                return true;
            }

            break;

        case 3:
            int bestStart_ = Integer.MAX_VALUE;
            int bestEnd_ = Integer.MAX_VALUE;

            // Mirror of code 2: the earliest-starting link that starts after selStart. With [2,5]
            // selected this gives [10,14]; with [10,14] selected nothing qualifies and the caller
            // scrolls.
            for (int i = 0; i < candidates.length; i++) {
                int start_ = buffer.getSpanStart(candidates[i]);

                if (start_ > selStart || selStart == selEnd) {
                    if (start_ < bestStart_) {
                        bestStart_ = start_;
                        bestEnd_ = buffer.getSpanEnd(candidates[i]);
                    }
                }
            }

            if (bestEnd_ < Integer.MAX_VALUE) {
                Selection.setSelection(buffer, bestStart_, bestEnd_);
                return true;
            }

            break;
        }

        return false;
    }

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer,
			MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Moves the touch point into layout coordinates by removing padding and adding scroll
			// before finding the character offset.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

			if (link.length != 0) {
				// Down only highlights the link by selecting it; up clicks it unless the view
				// reports a long press already performed.
				if (action == MotionEvent.ACTION_UP) {
					EmojiTextView emojiTextView = (EmojiTextView) widget;
					if (!emojiTextView.hasPerformLongClick()) {
						link[0].onClick(widget);

						/*消耗掉接下来的一次点击动作*/
						emojiTextView.setCanReceiveClick(false);
					}
				} else if (action == MotionEvent.ACTION_DOWN) {
					Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
				}

				if (action == MotionEvent.ACTION_UP) {
					((EmojiTextView) widget).resetLongClickFlag();
				}

				return true;
			} else {
				// A touch off any link clears the selection and goes on to the scrolling handler.
				Selection.removeSelection(buffer);
			}
		}

		if (action == MotionEvent.ACTION_UP) {
			((EmojiTextView)widget).resetLongClickFlag();
		}

		((EmojiTextView) widget).setCanReceiveClick(true);

		return super.onTouchEvent(widget, buffer, event);
	}

	@Override
	public void initialize(TextView widget, Spannable text) {
		Selection.removeSelection(text);
		text.removeSpan(noCopySpan);
	}

	@Override
	public void onTakeFocus(TextView view, Spannable text, int dir) {
		// Backward focus sets the marker so key navigation starts from the end; forward focus
		// clears it.
		Selection.removeSelection(text);

		if ((dir & View.FOCUS_BACKWARD) != 0) {
			text.setSpan(noCopySpan, 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		} else {
			text.removeSpan(noCopySpan);
		}
	}

	public static MovementMethod getSharedInstance() {
        // Created on the first call and then reused for every widget.
        if (sharedInstance == null) {
            sharedInstance = new ClickableMovementMethod();
        }

        return sharedInstance;
    }

    private static ClickableMovementMethod sharedInstance;
}
