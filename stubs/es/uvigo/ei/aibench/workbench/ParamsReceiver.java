/* Stand-in for the host's receiver of a dialog's parameters. */
package es.uvigo.ei.aibench.workbench;

import es.uvigo.ei.aibench.core.ParamSpec;

public interface ParamsReceiver {
	void paramsIntroduced(ParamSpec[] params);
}
