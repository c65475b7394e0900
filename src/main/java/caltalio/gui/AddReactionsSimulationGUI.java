/*
 * Dialog that gathers the inputs for an add-reactions simulation: project and model, reactions to
 * add from a database, knockouts, simulation method with its reference fluxes, objective function
 * and environmental conditions. The constructor builds the panels, then registers this dialog as
 * listener on the project selector, the OK/Cancel buttons, the control-flux choice and the
 * add-reaction panel. actionPerformed then routes each event by its action command to update
 * methods, which read the current project or model from the selection panel and push it into the
 * dependent panels. The workbench calls init with a ParamsReceiver, which termination later uses
 * to pass eleven named parameters, so OK only works after init.
 */
package caltalio.gui;

import caltalio.datatypes.ReactionsDatabaseBox;
import caltalio.gui.subcomponents.AddReactionListPanel;

import es.uvigo.ei.aibench.core.ParamSpec;
import es.uvigo.ei.aibench.core.operation.OperationDefinition;
import es.uvigo.ei.aibench.workbench.InputGUI;
import es.uvigo.ei.aibench.workbench.ParamsReceiver;
import es.uvigo.ei.aibench.workbench.Workbench;
import es.uvigo.ei.aibench.workbench.utilities.Utilities;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.exceptions.NonExistentIdException;
import metabolic.simulation.components.ReferenceFluxDistributionSource;

import optflux.core.datatypes.model.ModelBox;
import optflux.core.datatypes.project.Project;
import optflux.core.gui.genericpanel.okcancel.OkCancelMiniPanel;
import optflux.core.gui.genericpanel.projectandmodelselection.ProjectAndModelSelectionAibench;
import optflux.simulation.datatypes.ReferenceFluxDistributionDatatype;
import optflux.simulation.gui.subcomponents.aibench.ObjectiveFunctionCreationAibench;
import optflux.simulation.gui.subcomponents.aibench.ReactionKnockoutAibench;
import optflux.simulation.gui.subcomponents.aibench.SelectSimulationMethodAiBench;
import optflux.simulation.gui.subcomponents.aibench.UseEnvironmentalConditionAibench;

public class AddReactionsSimulationGUI extends JDialog implements InputGUI, ActionListener {

	
	private static final long serialVersionUID = 1L;

	/**
	 * Source of the selected project and model; nearly every update method reads from it.
	 */
	protected ProjectAndModelSelectionAibench projectAndModelSelectionPanel;

	private JTabbedPane AddRemoveReactionsTabbedPane;
	
	protected ReactionKnockoutAibench reactionKnockoutPanel;

	protected AddReactionListPanel addReactionsPanel;
	
	protected UseEnvironmentalConditionAibench environmentalConditionPanel;

	protected ObjectiveFunctionCreationAibench objectiveFunctionCreationPanel;
	
	protected SelectSimulationMethodAiBench selectSimulationMethodMiniPanel;
	
	protected OkCancelMiniPanel buttonPanel;

	/**
	 * Assigned only in init, and termination dereferences it, so it is null until the workbench
	 * has called init.
	 */
	protected ParamsReceiver rec;
	
	
	public AddReactionsSimulationGUI() {
		super(Workbench.getInstance().getMainFrame());
		
		// Must run before the lines below, because they register listeners on and read from the
		// panels that initGUI creates.
		initGUI();
		
		
		this.projectAndModelSelectionPanel.addProjectActionListener(this);
		this.buttonPanel.addButtonsActionListener(this);
		this.selectSimulationMethodMiniPanel.addListenerToControlFlux(this);

		this.addReactionsPanel.addSelectedReactionsListner(this);
		// Fills the dependent panels once from the initial selection, since no selection event has
		// fired yet; the add-reaction panel is left out because initGUI already built it with the
		// selected project id.
		this.updateReactionPanel();
		this.updateObjectiveFunctionPanel();
		this.updateEnvironmentalPanel();
		this.updateFluxMeasures();
		
	}

	protected void initGUI(){

		this.projectAndModelSelectionPanel = new ProjectAndModelSelectionAibench();
		this.AddRemoveReactionsTabbedPane = new JTabbedPane(); 
		// Receives the project id selected at construction time; later project changes reach it
		// through updateAddReactionPanel.
		this.addReactionsPanel = new AddReactionListPanel(projectAndModelSelectionPanel.getSelectedProjectId());
		this.reactionKnockoutPanel = new ReactionKnockoutAibench();	
		this.selectSimulationMethodMiniPanel = new SelectSimulationMethodAiBench();
		this.environmentalConditionPanel = new UseEnvironmentalConditionAibench();
		this.objectiveFunctionCreationPanel = new ObjectiveFunctionCreationAibench();
		this.objectiveFunctionCreationPanel.setBorder(BorderFactory.createTitledBorder(null, "Objective Function",
				TitledBorder.LEADING, TitledBorder.BELOW_TOP));
		
		
		this.buttonPanel = new OkCancelMiniPanel();
		
		AddRemoveReactionsTabbedPane.add("Add from DB", addReactionsPanel);
		AddRemoveReactionsTabbedPane.add("Knockouts", reactionKnockoutPanel);
		
		// MAIN PANEL
		JPanel mainPanel = new JPanel();
		// PAGE_AXIS stacks the children top to bottom in the order they are added, so the add
		// calls below set the on-screen order.
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.PAGE_AXIS));

		mainPanel.add(projectAndModelSelectionPanel);
		mainPanel.add(AddRemoveReactionsTabbedPane);
		// SimMethod panel
		mainPanel.add(selectSimulationMethodMiniPanel);
		mainPanel.add(objectiveFunctionCreationPanel);
		mainPanel.add(environmentalConditionPanel);

		mainPanel.add(buttonPanel);
		
		this.add(mainPanel,BorderLayout.CENTER);
	}
	
	/**
	 * Collects the selected/introduced fields and passes them to the operation
	 */
	public void termination(){

		ModelBox<?> modelBox = projectAndModelSelectionPanel.getModelBox();
		ReactionsDatabaseBox database = addReactionsPanel.getDBReactions();
		boolean isMaximization = objectiveFunctionCreationPanel.isMaximizationSelected();
		EnvironmentalConditions environmentalConditions = environmentalConditionPanel.getEnvironmentalConditions();

		// If either lookup throws, the error is shown and nothing is passed on.
		List<String> addReactionsList = null;
		List<Integer> knockoutList = null;
		try {
			addReactionsList = addReactionsPanel.getAddReactionListIds();
			knockoutList = reactionKnockoutPanel.getReactionKnockoutList();
		} catch (NonExistentIdException e) {
			    Workbench.getInstance().error(e);
			    e.printStackTrace();
			    return;
		}

		String simulationMethod = selectSimulationMethodMiniPanel.getSelectedMethod();
		ReferenceFluxDistributionSource controlSource =
			selectSimulationMethodMiniPanel.getReferenceFluxDistributionSource();
		ReferenceFluxDistributionDatatype control =
			selectSimulationMethodMiniPanel.getReferenceFluxDistribution();
		// The name and class of each ParamSpec are how the receiver identifies each value;
		// knockoutList carries Integer entries while addReactionsList carries String ids.
		rec.paramsIntroduced(new ParamSpec[]{
				new ParamSpec("Project", Project.class, projectAndModelSelectionPanel.getSelectedProject(), null),
				new ParamSpec("modelBox",ModelBox.class, modelBox, null),
				new ParamSpec("isMaximization", Boolean.class, isMaximization, null),
				new ParamSpec("objectiveFunction", Map.class, objectiveFunctionCreationPanel.getObjectiveFunction(), null),
				new ParamSpec("environmentalConditions", EnvironmentalConditions.class, environmentalConditions, null),
				new ParamSpec("simulationMethod",String.class, simulationMethod, null),
				new ParamSpec("knockoutList", List.class, knockoutList, null),
				new ParamSpec("controlSource", ReferenceFluxDistributionSource.class, controlSource, null),
				new ParamSpec("control", ReferenceFluxDistributionDatatype.class, control, null),
				new ParamSpec("database", ReactionsDatabaseBox.class, database, null),
				new ParamSpec("addReactionsList", List.class, addReactionsList, null)
				

		});
		
	}
    /**
     * Closes SwingGUI
     */
	public void finish() {
		GroupLayout thisLayout = new GroupLayout((JComponent)getContentPane());
		getContentPane().setLayout(thisLayout);
		thisLayout.setHorizontalGroup(thisLayout.createParallelGroup());
		thisLayout.setVerticalGroup(thisLayout.createParallelGroup());
		
		// Cancel ends here without calling rec, so no parameters reach the operation.
		this.setVisible(false);
		this.dispose();
	}

	
	public void init(ParamsReceiver rec, OperationDefinition<?> op) {
		
		this.rec = rec;
		// The dialog title comes from the operation definition, so it is only set once init runs.
		this.setTitle(op.getName());
		// pack comes before centerOnOwner so the centering uses the final dialog size.
		this.pack();		
		Utilities.centerOnOwner(this);
		this.setVisible(true);
		
	}

	public void onValidationError(Throwable exception) {
		// Shows validation failures through the workbench error dialog, in the same way that
		// termination reports id lookup failures.
		Workbench.getInstance().error(exception);
	}
	

	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCommand = e.getActionCommand();
		
		// A project change refreshes environmental conditions, flux measures, knockouts and the
		// add-reaction list; a model change refreshes knockouts, the objective function and
		// environmental conditions, so the objective function is not rebuilt when only the project
		// changes.
		if(actionCommand.equals("projectActionCommand")){
			this.updateEnvironmentalPanel();// EnvCond panel
			this.updateFluxMeasures();// Flux measures panel
			this.updateReactionPanel();// Knockout panel
			this.updateAddReactionPanel();// add reactions panel
			
		}else if ( actionCommand.equals("modelActionCommand") ) {
			this.updateReactionPanel();// Knockout panel
			this.updateObjectiveFunctionPanel();// ObjFun panel
			this.updateEnvironmentalPanel();// EnvCond panel
			
		}else if ( actionCommand.equals("okButtonActionCommand")) {
			this.termination();

		}else if( actionCommand.equals("cancelButtonActionCommand")){
			this.finish();
		}
		else if( actionCommand.equals("controlFluxActionCommand")){
			// When the flux-measures reference is selected, the objective-function inputs are
			// disabled; choosing any other option enables them again.
			if( selectSimulationMethodMiniPanel.isFluxMeasuresRadioButtonSelected() ){
				objectiveFunctionCreationPanel.enableComponents(false);
			}
			else
				objectiveFunctionCreationPanel.enableComponents(true);


		}else if ( actionCommand.equals("databaseActionCommand") ){
			// Refills the add-reaction list from the panel's current database selection.
			addReactionsPanel.fillAddReactionList();

		}	
	}

	//OBJECTIVE FUNCTION
	protected void updateObjectiveFunctionPanel() {

		ModelBox<?> model = this.projectAndModelSelectionPanel.getModelBox();
		// A null model leaves the current flux list untouched, and only the added reaction ids
		// below are appended.
		if(model!=null)
			this.objectiveFunctionCreationPanel.setFluxes(model);
		
		// reactions to add
		try {
			// Appends each reaction chosen for addition as a flux id so it can appear in the
			// objective; if an id lookup fails, the error is reported and the fluxes already set
			// stay in place.
			List<String> addRxns = this.addReactionsPanel.getAddReactionListIds();
			for (String s : addRxns) {
				this.objectiveFunctionCreationPanel.addFluxId(s);
			}
		} catch (NonExistentIdException e) {
			    Workbench.getInstance().error(e);
			    e.printStackTrace();
		}
		
	}
	
	
	// REACTION KNOCKOUTS
	protected void updateReactionPanel() {

		ModelBox<?> modelBox = this.projectAndModelSelectionPanel.getModelBox();
		// With no model selected, the knockout list keeps its previous contents.
		if(modelBox!=null)
			this.reactionKnockoutPanel.setReactionList(modelBox);

	}
	
	// add reactions from database
	protected void updateAddReactionPanel() {

		// Unlike updateFluxMeasures, this passes the project id on without a null check.
		this.addReactionsPanel.update(this.projectAndModelSelectionPanel.getSelectedProjectId());

	}
	
	// ENVIRONMENTAL CONDITIONS
	protected void updateEnvironmentalPanel(){
		
		String projectId = this.projectAndModelSelectionPanel.getSelectedProjectId();
		// Also forwards the project id without a null check, leaving the no-project case to the
		// environmental-condition panel.
		this.environmentalConditionPanel.setEnvironmentalConditions(projectId);
		
	}
	
	// CONTROL FLUX
	protected void updateFluxMeasures(){
		
		String projectId = this.projectAndModelSelectionPanel.getSelectedProjectId();
		// Skipped when no project is selected, so the combo keeps whatever it held before.
		if(projectId!=null)
			this.selectSimulationMethodMiniPanel.updateFluxMeasuresCombo(projectId);
		
	}
	
}
