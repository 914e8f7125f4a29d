// Stand-in for the B4A Encryption library's Base64: hands on to java.util.Base64.
package anywheresoftware.b4a.agraham.encryption;

import java.util.Arrays;

public class Base64 {
	public byte[] DecodeStoB(String s) {
		return java.util.Base64.getDecoder().decode(s);
	}

	public String EncodeBtoS(byte[] b, int start, int length) {
		return java.util.Base64.getEncoder().encodeToString(Arrays.copyOfRange(b, start, start + length));
	}
}
