/*
 * Runs a steady-state simulation of the project's model extended with chosen reactions from a
 * reactions database, and stores the result in the project. It reuses the method, model box,
 * environmental conditions, objective and maximization flag held by the inherited wild-type
 * simulation operation. It adds its own ports for knockouts, the reference flux source and values,
 * the database and the reaction list. The last port, the reaction list, starts runSimulation. The
 * merged model is built as a container, converted to a steady-state model, and passed along with
 * both original containers to a dedicated control center.
 */
package caltalio.operations;

import caltalio.datatypes.AddReactionsSimulationResultBox;
import caltalio.datatypes.ReactionsDatabaseBox;

import container.Container;

import es.uvigo.ei.aibench.core.operation.annotation.Direction;
import es.uvigo.ei.aibench.core.operation.annotation.Operation;
import es.uvigo.ei.aibench.core.operation.annotation.Port;
import es.uvigo.ei.aibench.workbench.Workbench;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import metabolic.model.converters.ContainerConverter;
import metabolic.model.steadystatemodel.ISteadyStateModel;
import metabolic.simulation.components.AddReactionsContainerBuilder;
import metabolic.simulation.components.AddReactionsSimulationControlCenter;
import metabolic.simulation.components.AddReactionsSimulationResult;
import metabolic.simulation.components.GeneticConditions;
import metabolic.simulation.components.ReactionChangesList;
import metabolic.simulation.components.ReferenceFluxDistributionSource;
import metabolic.simulation.components.SimulationSteadyStateControlCenter;

import optflux.core.datatypes.project.Project;
import optflux.core.operations.GenericOperation;
import optflux.simulation.datatypes.ReferenceFluxDistributionDatatype;
import optflux.simulation.operations.simulation.fba.WildTypeSimulationOperation;
import optflux.simulation.propertiesmanager.utils.SimulationPropUtils;

@Operation(name="Add Reaction Simulation", description = "Add Reactions Simulation", enabled=false)
public class AddReactionsSimulationOperation extends WildTypeSimulationOperation {

	/**
	 * Knockout entries as integers; they are turned into a reaction change list against the
	 * original model, not the merged one.
	 */
	protected List<Integer> knockoutList;
	protected ReactionsDatabaseBox databaseReactions;
	protected Set<String> addReactionsList;
	protected ReferenceFluxDistributionSource controlSource;
	protected ReferenceFluxDistributionDatatype referenceFluxDistribution;
	
	
	public AddReactionsSimulationOperation(){}
	
	@Port(name="simulationMethod", direction=Direction.INPUT, order=6)
	public void setSimulationMethodId(String simulationMethod) throws Exception {
		this.simulationMethod = simulationMethod;
	}
	
	@Port(name="knockoutList", direction=Direction.INPUT, order=7)
	public void setKnocoutList(List<Integer> knockoutList) throws Exception {
		this.knockoutList = knockoutList;
		
	}

	@Port(name="controlSource", direction=Direction.INPUT, order=8)
	public void setControlSource(ReferenceFluxDistributionSource source) {
		this.controlSource = source;
	}
	
	@Port(name="control", direction=Direction.INPUT, order=9)
	public void setReferenceFluxDistribution(ReferenceFluxDistributionDatatype dt) {
		this.referenceFluxDistribution = dt;

	}
	
	@Port(name="database", direction=Direction.INPUT, order=10)
	public void setContainerDBReactions(ReactionsDatabaseBox database) {
		this.databaseReactions=database;
	}
	
	@Port(name="addReactionsList", direction=Direction.INPUT, order=11)
	public void setAddReactionsList(List<String> addReactionsList) throws Exception {
		// Copying into a TreeSet sorts the names and drops duplicates, so [R2, R1, R2] becomes
		// {R1, R2}. A null list fails here, before any simulation.
		this.addReactionsList=new TreeSet<String>(addReactionsList);
		this.runSimulation();
	
	}
	
	public void runSimulation()
	{
		
		Container containerModel = this.modelBox.getOwnerProject().getContainer();
		Project project = this.modelBox.getOwnerProject();
		
		Container containerDBReactions = this.databaseReactions.getDBReactions();
		
		ISteadyStateModel model = (ISteadyStateModel) this.modelBox.getModel();
		// Knockouts are built outside the try block, so a failure here propagates to the port
		// setter instead of producing the error message below.
		ReactionChangesList knockouts = new ReactionChangesList(this.knockoutList, model);
		GeneticConditions gConditions = new GeneticConditions(knockouts, false);
         try {
        	 
        	// The merged container combines the project's model with the selected database
        	// reactions; the simulation runs on the model converted from it.
        	Container newContainer = new Container(new AddReactionsContainerBuilder(containerModel, containerDBReactions, this.addReactionsList));
        	
        	ISteadyStateModel newModel = ContainerConverter.convert(newContainer);
        	
			// Environmental conditions are optional: when none are set, null is passed to the
			// control center.
			AddReactionsSimulationControlCenter simulationControlCenter = new AddReactionsSimulationControlCenter(
							this.environmentalConditions == null ? null : this.environmentalConditions.getEnvironmentalConditions(),
							gConditions, newModel, this.simulationMethod, containerDBReactions , containerModel, this.addReactionsList );
			
			// The solver is picked from the problem formulation class that matches the chosen
			// simulation method.
			Class<?> formulation = SimulationSteadyStateControlCenter.getProblemTypeFromMethod(this.simulationMethod);
			simulationControlCenter.setSolver(SimulationPropUtils.getSolverFromFormulationClass(formulation));
			simulationControlCenter.setMaximization(this.isMaximization);
			simulationControlCenter.setFBAObj(this.objectiveFunction);
			
			// A reference flux distribution is applied only when the control source asks for one;
			// otherwise no reference is set here.
			if(this.controlSource.equals( ReferenceFluxDistributionSource.REFERENCE_FLUX_DISTRIBUTION ) )
				simulationControlCenter.setWTReference( this.referenceFluxDistribution.getFluxValueList());
			
			AddReactionsSimulationResult solution = simulationControlCenter.simulate();
		
				// Result ids count the add-reactions results already in the project; with two
				// stored, the new one is AddReacSimulation3.
				int index = GenericOperation.getNumSimulationResult(project, AddReactionsSimulationResultBox.class) + 1;
				String id = "AddReacSimulation" + index;
				AddReactionsSimulationResultBox solutionBox = new AddReactionsSimulationResultBox(id, project, solution);
				GenericOperation.addSimulationResult(project, AddReactionsSimulationResultBox.class, solutionBox, "Simulations");
			
		} catch (Exception e) {
			// Every failure inside the try, including a null control source at the comparison
			// above, is reported with this same message, and the stack trace is printed.
			Workbench.getInstance().error("Solution was not found!");
			e.printStackTrace();
		}
	}

}
