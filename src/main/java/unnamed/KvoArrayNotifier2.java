/*
 * Runnable that, when run, reports one item at a fixed position to the observers of the list's
 * owner and key. The item is wrapped in a single-element list for the notify call.
 */
package unnamed;

import com.duowan.fw.kvo.KvoArray;

import java.util.ArrayList;

/**
 * 通知KvoArray的对象监听器
 */
public class KvoArrayNotifier2 implements Runnable {
	final KvoArray.KvoList array;
	final Object item;
	final int position;

	public KvoArrayNotifier2(KvoArray.KvoList array, Object item, int position) {
		this.array = array;
		this.item = item;
		this.position = position;
	}

	@Override
	public void run() {
		ArrayList list = new ArrayList();
		list.add(this.item);
		KvoArray.notifyItems(this.array.owner, this.array.key,
		        this.array.list, this.position, list);
	}
}
