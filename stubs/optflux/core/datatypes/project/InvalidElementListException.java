/* Stand-in for the host application's error for an element a project list refuses. */
package optflux.core.datatypes.project;

public class InvalidElementListException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidElementListException(String message) {
		super(message);
	}
}
