/*
 * Forwards every location callback from the Baidu location SDK to the owning UserModule's
 * handleLocation.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationListenerAdapter implements BDLocationListener {
	final UserModule host;

	LocationListenerAdapter(UserModule host) {
		this.host = host;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		host.handleLocation(location);
	}
}
