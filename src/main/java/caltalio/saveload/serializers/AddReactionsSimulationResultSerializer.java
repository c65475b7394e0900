/*
 * Writes one add-reactions simulation result to a binary .ss structure in the project's datatype
 * folder, reads it back, and registers loaded results in a project. save copies each part of the
 * wrapped AddReactionsSimulationResult into a SerializeOptFluxStructure under the string keys
 * below, together with the box name and its set of added reactions. load looks each key up again:
 * the structure maps the key to a UID, and the UID picks an already resolved object from the
 * referenced-objects map, from which the result is rebuilt. save and remove build the file path
 * from the same parts, so they must change together. putInProject wraps load and adds the result
 * to the "Simulations" list.
 */
package caltalio.saveload.serializers;

import caltalio.datatypes.AddReactionsSimulationResultBox;

import container.Container;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import metabolic.model.components.EnvironmentalConditions;
import metabolic.model.steadystatemodel.ISteadyStateModel;
import metabolic.simulation.components.AddReactionsSimulationResult;
import metabolic.simulation.components.FluxValueMap;
import metabolic.simulation.components.GeneticConditions;

import optflux.core.datatypes.model.ModelBox;
import optflux.core.datatypes.project.InvalidElementListException;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.ISimulationResult;
import optflux.core.operations.GenericOperation;
import optflux.core.saveloadproject.SaveLoadManager;
import optflux.core.saveloadproject.SerializeOptFluxStructure;
import optflux.core.saveloadproject.abstractions.AbstractBinSerializer;

import solvers.lp.LPSolutionType;

import utilities.datastructures.map.MapStringNum;
import utilities.datastructures.map.MapUtils;
import utilities.io.FileUtils;

public class AddReactionsSimulationResultSerializer  extends AbstractBinSerializer<AddReactionsSimulationResultBox> {

	/**
	 * Prefix of the file name, giving files such as AddReacSim.<converted name>.ss; remove uses it
	 * through getSufix to find the same file.
	 */
	private final static String SUFIX = "AddReacSim";

	/**
	 * Field keys shared by save and load; renaming one stops load finding values stored under the
	 * old name.
	 */
	private final static String LISTADDREACTIONS = "LISTADDREACTIONS";
	private final static String DBCONTAINER = "DBCONTAINER";
	private final static String NAME = "NAME";
	private final static String MODEL =  "MODEL";
	private final static String ENVCOND =  "ENVCOND";
	private final static String GENCOND =  "GENCOND";
	private final static String METHOD =  "METHOD";
	private final static String FLUXVALUES =  "FLUXVALUES";
	private final static String REACTIONINFO =  "REACTIONINFO";
	private final static String METABOLITEINFO =  "METABOLITEINFO";
	private final static String SOLVEROUT =  "SOLVEROUT";
	private final static String OFVALUE =  "OFVALUE";
	private final static String OFSTRING =  "OFSTRING";
	private final static String LPSOLUTIONTYPE =  "LPSOLUTIONTYPE";

	@Override
	public void save(AddReactionsSimulationResultBox obj)	throws Exception {
		String projectId = obj.getOwnerProject().getProjectFolderName();
		String file;
		// The path is relative to the workspace: separator, project folder, datatype folder, then
		// the suffix, a dot, the converted box name and ".ss". The workspace is prepended only
		// when the structure is written.
		file = SaveLoadManager.SYSTEM_SEPARATOR + projectId + SaveLoadManager.SYSTEM_SEPARATOR + SaveLoadManager.BASE_DATATYPE_FOLDER
					+ SaveLoadManager.SYSTEM_SEPARATOR + getSufix() + "." + this.convertName(obj.getName()) + ".ss";
		System.out.println("\n\n\n "+this.getWorkspace() + file);
		// The cast assumes the box holds an AddReactionsSimulationResult; any other result type
		// throws ClassCastException here.
		AddReactionsSimulationResult res = (AddReactionsSimulationResult)obj.getSimulationResult();
		SerializeOptFluxStructure ss = SerializeOptFluxStructure
				.createEmptyStructure();
		Set<String> setReac = obj.getAddReactions();
		Container db = res.getDBReactions();
		ss.putContainedField(MODEL, res.getModel());
		// Environmental conditions are stored with putLinkedField, unlike every other entry here,
		// but load still resolves them through the same UID lookup.
		ss.putLinkedField(ENVCOND, res.getEnvironmentalConditions());
		ss.putContainedField(GENCOND, res.getGeneticConditions());
		ss.putContainedField(METHOD, res.getMethod());
		ss.putContainedField(FLUXVALUES, res.getFluxValues());
		ss.putContainedField(REACTIONINFO, res.getComplementaryInfoReactions());
		ss.putContainedField(METABOLITEINFO,	res.getComplementaryInfoMetabolites());
		ss.putContainedField(SOLVEROUT, res.getSolverOutput());
		ss.putContainedField(OFVALUE,res.getOFvalue());
		ss.putContainedField(OFSTRING, res.getOFString());
		ss.putContainedField(NAME, obj.getName());
		ss.putContainedField(LPSOLUTIONTYPE, res.getSolutionType());
		// The added-reaction set comes from the box rather than the result, and the reaction
		// database container is stored next to it so load can pass both to the result constructor.
		ss.putContainedField(LISTADDREACTIONS, setReac);
		ss.putContainedField(DBCONTAINER, db);
		SerializeOptFluxStructure.saveSerializedStructure(this.getWorkspace() + file, ss);

	}


	public String getListName() {
		return "Simulations";
	}

	public String getSufix() {
		return SUFIX;
	}

	/**
	 * Requires referencedObjects to map SaveLoadManager.MODEL_BOX to a model box, whose owner
	 * project is dereferenced at the end; a key with no matching object yields null, which is
	 * passed into the result as is.
	 */
	@Override
	public AddReactionsSimulationResultBox load(File file,Map<String, Object> referencedObjects) throws IOException,	ClassNotFoundException {
		MapUtils.prettyPrint(referencedObjects);
		ModelBox<?> modelBox = (ModelBox<?>) referencedObjects.get(SaveLoadManager.MODEL_BOX);
		SerializeOptFluxStructure ss = SerializeOptFluxStructure
				.loadStructure(file.getAbsolutePath());
		MapUtils.prettyPrint(ss.getFieldUID());

		ISteadyStateModel model = (ISteadyStateModel)referencedObjects.get(ss.getUID(MODEL));
		EnvironmentalConditions envCond = (EnvironmentalConditions)referencedObjects.get(ss.getUID(ENVCOND));
		GeneticConditions genCond = (GeneticConditions)referencedObjects.get(ss.getUID(GENCOND));
		String method = (String)referencedObjects.get(ss.getUID(METHOD));
		FluxValueMap values = (FluxValueMap)referencedObjects.get(ss.getUID(FLUXVALUES));
		// Only the raw Map type is checked by these casts; wrong key or value types show up later,
		// when the maps are read.
		Map<String,MapStringNum> compRI = (Map<String, MapStringNum>) referencedObjects.get(ss.getUID(REACTIONINFO));
		Map<String,MapStringNum> compMI = (Map<String, MapStringNum>) referencedObjects.get(ss.getUID(METABOLITEINFO));
		String solverOut = (String)referencedObjects.get(ss.getUID(SOLVEROUT));
		String ofString = (String)referencedObjects.get(ss.getUID(OFSTRING));
		Double OFvalue = (Double)referencedObjects.get(ss.getUID(OFVALUE));
		String id = (String)referencedObjects.get(ss.getUID(NAME));
		LPSolutionType st = (LPSolutionType)referencedObjects.get(ss.getUID(LPSOLUTIONTYPE));
		Set<String> addReactions = (Set<String>)referencedObjects.get(ss.getUID(LISTADDREACTIONS));
		Container db = (Container)referencedObjects.get(ss.getUID(DBCONTAINER));
		AddReactionsSimulationResult result = new AddReactionsSimulationResult(
				model, envCond, genCond, method, values, 
				solverOut, OFvalue,
				ofString, st, db, addReactions);
		// The complementary metabolite and reaction info are not constructor arguments, so they
		// are set after construction.
		result.setComplementaryInfoMetabolites(compMI);
		result.setComplementaryInfoReactions(compRI);
		// The box name comes from the stored NAME field and its project from the model box.
		return new AddReactionsSimulationResultBox(id, modelBox.getOwnerProject(), result);
	}

	@Override
	public void remove(AddReactionsSimulationResultBox obj) {
		// Builds the same path save writes to, with the workspace already included, and deletes
		// that file.
		String projectId = obj.getOwnerProject().getProjectFolderName();
		String folder = this.getWorkspace()
				+ SaveLoadManager.SYSTEM_SEPARATOR + projectId + SaveLoadManager.SYSTEM_SEPARATOR
			    + SaveLoadManager.BASE_DATATYPE_FOLDER +SaveLoadManager.SYSTEM_SEPARATOR
				+ getSufix() + "." + this.convertName(obj.getName())+ ".ss";
		FileUtils.remove(folder);
	}


	/**
	 * Load errors are printed and leave res null, so nothing is added; an
	 * InvalidElementListException from the add is printed as well rather than thrown.
	 */
	public void putInProject(Project p, File file, Map<String, Object> dependetObjects) {
		ISimulationResult res = null;
		try {
			res = load(file, dependetObjects);
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
		try {
			if(res!=null)
				GenericOperation.addSimulationResult(p,AddReactionsSimulationResultBox.class, res, getListName());
		} catch (InvalidElementListException e) {
			e.printStackTrace();
		}

	}
	
}
