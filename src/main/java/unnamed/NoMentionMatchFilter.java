/*
 * Makes Linkify skip matches right after '@', so in "@abc" the text "abc" is not linked.
 */
package unnamed;

import android.text.util.Linkify;

public final class NoMentionMatchFilter implements Linkify.MatchFilter {

	@Override
	public final boolean acceptMatch(CharSequence s, int start, int end) {
		return start == 0 || s.charAt(start - 1) != '@';
	}

}
