// Stand-in for the B4A Network library's ServerSocket: a java.net.ServerSocket and the machine's addresses.
package anywheresoftware.b4a.objects;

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
			String ip = address(false);
			return ip == null ? "127.0.0.1" : ip;
		}

		/** The IPv4 address of a "wlan" interface, else "". */
		public String GetMyWifiIP() throws SocketException {
			String ip = address(true);
			return ip == null ? "" : ip;
		}

		private static String address(boolean wifi) throws SocketException {
			for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces()))
				for (InetAddress a : Collections.list(n.getInetAddresses()))
					if (a instanceof Inet4Address && !a.isLoopbackAddress() && (!wifi || n.getName().startsWith("wlan")))
						return a.getHostAddress();
			return null;
		}
	}
}
