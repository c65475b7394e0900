/*
 * Saves a reactions database box as a .ss structure holding its reaction container, name and file
 * path, reads it back into a new box, deletes its file, and adds loaded boxes to a project's
 * "Reactions Databases" list. Files are named db.<converted name>.ss in the project's datatype
 * folder, and save and remove build that path from the same parts. load resolves each stored field
 * through the referenced-objects map by UID and takes the owning project from the model box in
 * that map.
 */
package caltalio.saveload.serializers;

import caltalio.datatypes.ReactionsDatabaseBox;

import container.Container;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import optflux.core.datatypes.model.ModelBox;
import optflux.core.datatypes.project.InvalidElementListException;
import optflux.core.datatypes.project.Project;
import optflux.core.operations.GenericOperation;
import optflux.core.saveloadproject.SaveLoadManager;
import optflux.core.saveloadproject.SerializeOptFluxStructure;
import optflux.core.saveloadproject.abstractions.AbstractBinSerializer;

import utilities.io.FileUtils;

public class ReactionsDatabaseSerializer extends AbstractBinSerializer<ReactionsDatabaseBox>{

	/**
	 * File-name prefix shared by save and remove through getSufix.
	 */
	private final static String SUFIX = "db";
	private final static String DATABASE = "DATABASE";
	private final static String ID = "ID";
	private final static String FILEPATH = "FILEPATH";
	
	@Override
	public void save(ReactionsDatabaseBox obj) throws IOException {
		String projectId = obj.getOwner().getProjectFolderName();
		String file;
		file = SaveLoadManager.SYSTEM_SEPARATOR + projectId + SaveLoadManager.SYSTEM_SEPARATOR + SaveLoadManager.BASE_DATATYPE_FOLDER
					+ SaveLoadManager.SYSTEM_SEPARATOR + getSufix() + "." + this.convertName(obj.getName()) + ".ss";
		System.out.println("\n\n\n  SGC -- "+this.getWorkspace() + file);
		SerializeOptFluxStructure ss = SerializeOptFluxStructure
				.createEmptyStructure();
		ss.putContainedField(DATABASE, obj.getDBReactions());
		ss.putContainedField(ID, obj.getName());
		// load casts this value back to List of String, so whatever getFilePath returns must hold
		// that type.
		ss.putContainedField(FILEPATH, obj.getFilePath());
		SerializeOptFluxStructure.saveSerializedStructure(this.getWorkspace()+ file, ss);  
	}

	@Override
	public ReactionsDatabaseBox load(File file,
			Map<String, Object> referencedObjects) throws IOException,
			ClassNotFoundException {
		// Precondition: referencedObjects must map SaveLoadManager.MODEL_BOX to a model box, whose
		// owner project becomes the new box's owner.
		ModelBox<?> modelBox = (ModelBox<?>) referencedObjects.get(SaveLoadManager.MODEL_BOX);
		
		System.out.println("SGC LOAD " + this.getClass());
		System.out.println("SGC Referenced Objects: ");
		

		SerializeOptFluxStructure ss = SerializeOptFluxStructure
				.loadStructure(file.getAbsolutePath());
		System.out.println("\n\n\n  SGC -- " + file.getAbsolutePath());
		// Each value is looked up by the UID the structure recorded for its key; a key that
		// resolves to nothing gives null.
		Container container =(Container)referencedObjects.get(ss.getUID(DATABASE));
		String id =(String)referencedObjects.get(ss.getUID(ID));
		List<String> filepath = (List<String>) referencedObjects.get(ss.getUID(FILEPATH));
		System.out.println("SGC "+id);
		ReactionsDatabaseBox db = new ReactionsDatabaseBox(modelBox.getOwnerProject(), id, container, filepath);
		
		return db;
	}

	@Override
	public void remove(ReactionsDatabaseBox db) {
		// same path as written by save
		String projectId = db.getOwner().getProjectFolderName();
		FileUtils.remove(this.getWorkspace()
				+ SaveLoadManager.SYSTEM_SEPARATOR + projectId + SaveLoadManager.SYSTEM_SEPARATOR
				+ SaveLoadManager.BASE_DATATYPE_FOLDER + SaveLoadManager.SYSTEM_SEPARATOR
				+ getSufix() + "." + this.convertName(db.getName()) + ".ss");
		
	}

	public String getSufix() {
		return SUFIX;
	}

	public String getListName() {
		return "Reactions Databases";
	}

	/**
	 * Adds the loaded box with addProjectResult under the same list name getListName returns. IO
	 * and class errors from load are printed and leave res null, so nothing is added.
	 */
	public void putInProject(Project p, File file,
			Map<String, Object> referencedObjects) {
		ReactionsDatabaseBox res = null;
		try {
			res = load(file, referencedObjects);
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
		try {
			if(res!=null)
				GenericOperation.addProjectResult(p,ReactionsDatabaseBox.class, res, "Reactions Databases");
		} catch (InvalidElementListException e) {
			e.printStackTrace();
		}
	}
}
