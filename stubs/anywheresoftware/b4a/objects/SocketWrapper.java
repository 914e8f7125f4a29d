// Stand-in for the B4A Network library's ServerSocket: a java.net.ServerSocket, the machine's address and the device's Wi-Fi address.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.SocketException;
import java.util.Collections;

public class SocketWrapper {
	public static class ServerSocketWrapper {
		private ServerSocket socket;

		/** Listens on the port (0 = any free port). */
		public void Initialize(BA ba, int port, String eventName) throws IOException {
			socket = new ServerSocket(port);
		}

		/** The first non-loopback IPv4 address, else "127.0.0.1". */
		public String GetMyIP() throws SocketException {
			for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces()))
				for (InetAddress a : Collections.list(n.getInetAddresses()))
					if (a instanceof Inet4Address && !a.isLoopbackAddress())
						return a.getHostAddress();
			return "127.0.0.1";
		}

		/** The device's Wi-Fi IPv4 address, else "". */
		@SuppressWarnings("deprecation")
		public String GetMyWifiIP() {
			int ip = ((WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress();
			return ip == 0 ? "" : Formatter.formatIpAddress(ip);
		}
	}
}
