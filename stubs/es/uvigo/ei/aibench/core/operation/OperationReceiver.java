/* Stand-in for the host's operation runner: hands a dialog's values to a new operation's ports. */
package es.uvigo.ei.aibench.core.operation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import es.uvigo.ei.aibench.core.ParamSpec;
import es.uvigo.ei.aibench.core.operation.annotation.Direction;
import es.uvigo.ei.aibench.core.operation.annotation.Port;
import es.uvigo.ei.aibench.workbench.InputGUI;
import es.uvigo.ei.aibench.workbench.ParamsReceiver;

public class OperationReceiver implements ParamsReceiver {

	private OperationDefinition<?> definition;
	private InputGUI dialog;

	public OperationReceiver(OperationDefinition<?> definition, InputGUI dialog) {
		this.definition = definition;
		this.dialog = dialog;
	}

	/** The INPUT port setters of the class and its superclasses, sorted by order. */
	public static List<Method> inputPorts(Class<?> type) {
		List<Method> ports = new ArrayList<Method>();
		for (Class<?> c = type; c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.isAnnotationPresent(Port.class) && m.getAnnotation(Port.class).direction() == Direction.INPUT)
					ports.add(m);
		ports.sort(Comparator.comparingInt(m -> m.getAnnotation(Port.class).order()));
		return ports;
	}

	public void paramsIntroduced(ParamSpec[] params) {
		try {
			Object operation = definition.getController().getDeclaredConstructor().newInstance();
			List<Method> ports = inputPorts(definition.getController());
			for (int i = 0; i < ports.size(); i++)
				ports.get(i).invoke(operation, params[i].getValue());
		} catch (InvocationTargetException e) {
			dialog.onValidationError(e.getCause());
			return;
		} catch (ReflectiveOperationException e) {
			dialog.onValidationError(e);
			return;
		}
		dialog.finish();
	}
}
