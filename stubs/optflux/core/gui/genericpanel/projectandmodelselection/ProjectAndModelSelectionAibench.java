/* Stand-in for the host application's project and model chooser. */
package optflux.core.gui.genericpanel.projectandmodelselection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import es.uvigo.ei.aibench.core.Core;
import es.uvigo.ei.aibench.core.clipboard.ClipboardItem;
import optflux.core.datatypes.model.ModelBox;
import optflux.core.datatypes.project.Project;

public class ProjectAndModelSelectionAibench extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	private JComboBox<Project> projectCombo = new JComboBox<Project>();
	private JComboBox<ModelBox<?>> modelCombo = new JComboBox<ModelBox<?>>();
	private List<ActionListener> listeners = new ArrayList<ActionListener>();

	public ProjectAndModelSelectionAibench() {
		for (ClipboardItem item : Core.getInstance().getClipboard().getItemsByClass(Project.class))
			projectCombo.addItem((Project) item.getUserData());
		fillModels();
		projectCombo.addActionListener(this);
		add(new JLabel("Project:"));
		add(projectCombo);
		add(new JLabel("Model:"));
		add(modelCombo);
	}

	private void fillModels() {
		modelCombo.removeAllItems();
		if (getSelectedProject() != null)
			modelCombo.addItem(getSelectedProject().getModelBox());
	}

	/** A project change refills the models, then tells the listeners of both changes. */
	public void actionPerformed(ActionEvent e) {
		fillModels();
		for (ActionListener l : listeners) {
			l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "projectActionCommand"));
			l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "modelActionCommand"));
		}
	}

	public void addProjectActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	public Project getSelectedProject() {
		return (Project) projectCombo.getSelectedItem();
	}

	public String getSelectedProjectId() {
		return getSelectedProject() == null ? null : getSelectedProject().getName();
	}

	public ModelBox<?> getModelBox() {
		return (ModelBox<?>) modelCombo.getSelectedItem();
	}
}
