/* Stand-in for the host's operation dialog interface. */
package es.uvigo.ei.aibench.workbench;

import es.uvigo.ei.aibench.core.operation.OperationDefinition;

public interface InputGUI {
	void init(ParamsReceiver receiver, OperationDefinition<?> operation);

	void finish();

	void onValidationError(Throwable t);
}
