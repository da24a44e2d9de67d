/*
 * Contract for switching the floating window between its screens, including chats.
 */
package unnamed;

public interface FloatNavigator {
	void showAccelerate();
	void showHome();
	void showGift();
	void showMessage();
	void showChat(int msgSort, long partner);
	void showSetting();
}
