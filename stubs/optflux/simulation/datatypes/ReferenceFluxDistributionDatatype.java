/* Stand-in for the host application's named reference flux distribution. */
package optflux.simulation.datatypes;

import metabolic.simulation.components.FluxValueMap;
import optflux.core.datatypes.project.AbstractOptFluxDataType;

public class ReferenceFluxDistributionDatatype extends AbstractOptFluxDataType {

	private static final long serialVersionUID = 1L;

	private FluxValueMap fluxValueList;

	public ReferenceFluxDistributionDatatype(String name, FluxValueMap fluxValueList) {
		super(name);
		this.fluxValueList = fluxValueList;
	}

	public FluxValueMap getFluxValueList() {
		return fluxValueList;
	}
}
