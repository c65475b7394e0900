/* Stand-in for the optimisation library's configuration error. */
package jecoli.algorithm.components.configuration;

public class InvalidConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(String message) {
		super(message);
	}
}
