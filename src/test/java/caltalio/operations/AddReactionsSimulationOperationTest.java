/*
 * Runs the add-reactions simulation operation on the model with the ethanol pathway added from the
 * sample database, then reads the ethanol exchange flux from the new result. It covers bounds,
 * knockouts, LMOMA with and without a reference, and an infeasible setting.
 */
package caltalio.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import caltalio.datatypes.AddReactionsSimulationResultBox;
import caltalio.datatypes.ReactionsDatabaseBox;

import container.components.ReactionConstraintCI;

import caltalio.TestSupport;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.steadystatemodel.ISteadyStateModel;
import metabolic.simulation.components.FluxValueMap;
import metabolic.simulation.components.ReferenceFluxDistributionSource;

import optflux.core.datatypes.project.Project;
import optflux.simulation.datatypes.ReferenceFluxDistributionDatatype;

import org.junit.Before;
import org.junit.Test;

public class AddReactionsSimulationOperationTest {

	private static final List<String> PATHWAY = Arrays.asList("PDC", "ADH", "EX_etoh");

	private Project project;
	private ReactionsDatabaseBox database;

	@Before
	public void loadSample() throws Exception {
		database = TestSupport.projectWithDatabase("sbml");
		project = database.getOwnerProject();
	}

	/** Sets the ports in order, as the dialog's receiver does, and returns the ethanol flux. */
	private Double simulate(String method, List<Integer> knockouts, EnvironmentalConditions env,
			ReferenceFluxDistributionSource source, ReferenceFluxDistributionDatatype reference) throws Exception {
		AddReactionsSimulationOperation op = new AddReactionsSimulationOperation();
		op.setProject(project);
		op.setModelBox(project.getModelBox());
		op.setIsMaximization(true);
		op.setObjectiveFunction(Collections.singletonMap("EX_etoh", 1.0));
		op.setEnvironmentalConditions(env);
		op.setSimulationMethodId(method);
		op.setKnocoutList(knockouts);
		op.setControlSource(source);
		op.setReferenceFluxDistribution(reference);
		op.setContainerDBReactions(database);
		int before = project.getElementList("Simulations").size();
		// Set last because this port starts the simulation; the size taken just before it tells
		// whether a result was added.
		op.setAddReactionsList(PATHWAY);
		List<?> results = project.getElementList("Simulations");
		if (results.size() == before)
			return null;
		AddReactionsSimulationResultBox box = (AddReactionsSimulationResultBox) results.get(before);
		return box.getSimulationResult().getFluxValues().get("EX_etoh");
	}

	private static EnvironmentalConditions bound(String reaction, double lower, double upper) {
		EnvironmentalConditions env = new EnvironmentalConditions();
		env.put(reaction, new ReactionConstraintCI(lower, upper));
		return env;
	}

	@Test
	public void knockoutsAndEnvironmentalConditionsBoundTheFlux() throws Exception {
		ReferenceFluxDistributionSource wt = ReferenceFluxDistributionSource.WILD_TYPE;
		// Bounding glucose uptake to -5 gives an ethanol flux of 10.
		assertEquals(10, simulate("FBA", null, bound("EX_glc", -5, 1000), wt, null), 1e-6);
		// Knockouts are given as model reaction indices, so GLY's index is looked up; knocking it
		// out gives 0.
		int gly = ((ISteadyStateModel) project.getModelBox().getModel()).getReactionIndex("GLY");
		assertEquals(0, simulate("FBA", Arrays.asList(gly), null, wt, null), 1e-6);
	}

	@Test
	public void lmomaStaysNearTheChosenReference() throws Exception {
		FluxValueMap measured = new FluxValueMap();
		measured.put("EX_etoh", 7.0);
		ReferenceFluxDistributionDatatype reference = new ReferenceFluxDistributionDatatype("measured", measured);
		// With a reference as the source, LMOMA stays at the measured 7.
		assertEquals(7, simulate("LMOMA", null, null, ReferenceFluxDistributionSource.REFERENCE_FLUX_DISTRIBUTION,
				reference), 1e-6);
		// Without a reference the wild-type optimum is used.
		assertEquals(20, simulate("LMOMA", null, null, ReferenceFluxDistributionSource.WILD_TYPE, reference), 1e-6);
	}

	@Test
	public void infeasibleSettingShowsErrorAndAddsNothing() throws Exception {
		String shown = TestSupport.errorsShownBy(() -> assertEquals(null,
				simulate("FBA", null, bound("BIOMASS", 100, 1000), ReferenceFluxDistributionSource.WILD_TYPE, null)));
		assertTrue(shown.contains("Solution was not found!"));
	}
}
