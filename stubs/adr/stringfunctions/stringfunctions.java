// Stand-in for the B4A StringFunctions class: _upper gives the text upper-cased, as its callers need.
package adr.stringfunctions;

import anywheresoftware.b4a.BA;

public class stringfunctions {
	public String _initialize(BA ba) {
		return "";
	}

	public String _upper(String text) {
		return text.toUpperCase(BA.cul);
	}
}
