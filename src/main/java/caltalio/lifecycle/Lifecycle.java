/*
 * Wires the plugin into the host application when it starts. It registers save/load serializers
 * for the reactions-database box type and the add-reactions result box type. It then listens to
 * the clipboard to switch the plugin's operations on and off. The operations are declared with
 * enabled=false, so this listener is what makes them usable once a steady-state model or a
 * reactions database is on the clipboard. It greys them out again when the last item of that type
 * is removed.
 */
package caltalio.lifecycle;

import caltalio.datatypes.AddReactionsSimulationResultBox;
import caltalio.datatypes.ReactionsDatabaseBox;
import caltalio.saveload.serializers.AddReactionsSimulationResultSerializer;
import caltalio.saveload.serializers.ReactionsDatabaseSerializer;

import es.uvigo.ei.aibench.core.Core;
import es.uvigo.ei.aibench.core.clipboard.ClipboardItem;
import es.uvigo.ei.aibench.core.clipboard.ClipboardListener;
import es.uvigo.ei.aibench.workbench.Workbench;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import optflux.core.datatypes.model.SteadyStateModelBox;
import optflux.core.saveloadproject.SaveLoadManager;

import org.platonos.pluginengine.PluginLifecycle;

public class Lifecycle extends PluginLifecycle {

	
    public void start(){
    	ReactionsDatabaseSerializer dbs = new ReactionsDatabaseSerializer();
    	AddReactionsSimulationResultSerializer addsrs = new AddReactionsSimulationResultSerializer();
    	
    	// Registration failures are only printed, so start carries on and the clipboard listener
    	// below is still attached even if a box type cannot be saved or loaded.
    	try {
			SaveLoadManager.getInstance().registSerializator(ReactionsDatabaseBox.class, dbs);
			SaveLoadManager.getInstance().registSerializator(AddReactionsSimulationResultBox.class, addsrs);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    		
		
    	Workbench.getInstance().getMainFrame().addWindowListener(new WindowListener() {
			
			@Override
			public void windowOpened(WindowEvent e) {
				
			}
			
			@Override
			public void windowIconified(WindowEvent e) {
				
			}
			
			@Override
			public void windowDeiconified(WindowEvent e) {
				
			}
			
			@Override
			public void windowDeactivated(WindowEvent e) {
				
			}
			
			@Override
			public void windowClosing(WindowEvent e) {
				
			}
			
			@Override
			public void windowClosed(WindowEvent e) {
				
			}
			
			@Override
			public void windowActivated(WindowEvent e) {
				
			}
		});
    	
    	// Enable or disable the plugin operations according to what is on the clipboard
    	Core.getInstance().getClipboard().addClipboardListener(new ClipboardListener() {
			
			@Override
			public void elementRemoved(ClipboardItem item) {
				
				
				// Each check counts what is left on the clipboard after the removal, so nothing is
				// disabled while another item of the same type remains; for example, removing one
				// of two databases keeps both database operations on.
				if(Core.getInstance().getClipboard().getItemsByClass(ReactionsDatabaseBox.class).size() == 0){
					Core.getInstance().disableOperation("caltalio.operations.addreactionssimulation");
					Core.getInstance().disableOperation("caltalio.operations.filterdatabaseoperation");

				}
				// The add-reactions simulation appears in both checks, so it is disabled when
				// either the databases or the models run out.
				if(Core.getInstance().getClipboard().getItemsByClass(SteadyStateModelBox.class).size() == 0){
					Core.getInstance().disableOperation("caltalio.operations.loadreactionsflatfilesoperation");
					Core.getInstance().disableOperation("caltalio.operations.loadreactionssbmloperation");
					Core.getInstance().disableOperation("caltalio.operations.loadreactionsdboperation");
					Core.getInstance().disableOperation("caltalio.operations.addreactionssimulation");

				}
				
				
				
			}
			
			@Override
			public void elementAdded(ClipboardItem item) {
				// Both checks run on every addition, whatever the type of the added item; the
				// first model enables the three loaders.
				if(Core.getInstance().getClipboard().getItemsByClass(SteadyStateModelBox.class).size() > 0){
					Core.getInstance().enableOperation("caltalio.operations.loadreactionsdboperation");
					Core.getInstance().enableOperation("caltalio.operations.loadreactionsflatfilesoperation");
					Core.getInstance().enableOperation("caltalio.operations.loadreactionssbmloperation");
				}
				
				// Here the simulation and the filter are enabled as soon as any database is
				// present, without a separate check for a model.
				if(Core.getInstance().getClipboard().getItemsByClass(ReactionsDatabaseBox.class).size() > 0){
					Core.getInstance().enableOperation("caltalio.operations.addreactionssimulation");		
					Core.getInstance().enableOperation("caltalio.operations.filterdatabaseoperation");
				}
				
				
			}
		});
    	
    }

}
