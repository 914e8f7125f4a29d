// Stand-in for the B4A StringFunctions class: _vvvvvvv5 gives the text upper-cased, as its callers need.
package adr.stringfunctions;

import anywheresoftware.b4a.BA;

public class stringfunctions {
	public String _initialize(BA ba) {
		return "";
	}

	public String _vvvvvvv5(String text) {
		return text.toUpperCase(BA.cul);
	}
}
