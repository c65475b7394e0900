/* Stand-in for the modelling library's Container: a model or database's reactions, metabolites,
 * compartments, default bounds and extra info, in insertion order. */
package container;

public class Container extends AbstractContainerBuilder {

	private static final long serialVersionUID = 1L;

	public Container() {
	}

	public Container(IContainerBuilder builder) throws Exception {
		reactions.putAll(builder.getReactions());
		metabolites.putAll(builder.getMetabolites());
		compartments.putAll(builder.getCompartments());
		defaultEC.putAll(builder.getDefaultEC());
		metabolitesExtraInfo.putAll(builder.getMetabolitesExtraInfo());
	}
}
