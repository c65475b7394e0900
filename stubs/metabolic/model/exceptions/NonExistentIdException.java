/* Stand-in for the modelling library's unknown-id error. */
package metabolic.model.exceptions;

public class NonExistentIdException extends Exception {

	private static final long serialVersionUID = 1L;

	public NonExistentIdException(String message) {
		super(message);
	}
}
