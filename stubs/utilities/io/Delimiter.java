/* Stand-in for the modelling library's column separators; toString() is the separator itself. */
package utilities.io;

public enum Delimiter {
	COMMA(","), SEMICOLON(";"), TAB("\t"), SPACE(" ");

	private final String separator;

	Delimiter(String separator) {
		this.separator = separator;
	}

	@Override
	public String toString() {
		return separator;
	}
}
