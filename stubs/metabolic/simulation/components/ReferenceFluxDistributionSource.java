/* Stand-in for the simulation library's choice of reference distribution. */
package metabolic.simulation.components;

public enum ReferenceFluxDistributionSource {
	WILD_TYPE, REFERENCE_FLUX_DISTRIBUTION
}
