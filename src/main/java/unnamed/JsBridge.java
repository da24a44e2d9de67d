/*
 * Contract exposed to page JavaScript: one invoke entry selected by method name, plus the
 * per-method action handler type.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public interface JsBridge {

	@JavascriptInterface
	String invoke(String method, String arg1, String arg2);

	public interface JsAction {

		String handle(String arg1, String arg2);

	}

}
