/*
 * A Swing dialog for the AIBench workbench that collects a metabolites CSV file and a reactions
 * CSV file, previews and configures their columns in a ReacDatabaseHeadedTableConfigPanel, and
 * turns them into a database Container for a chosen project. The file buttons record paths and
 * enable Load once both files are picked. Load stores the paths and fills the panel's tables.
 * Import validates the panel, copies its settings into this dialog's fields, builds a
 * DatabaseCSVFilesReader and Container, and sends project, name, file list and container to the
 * ParamsReceiver given in init. Import therefore relies on init having run and on Load having been
 * pressed first.
 */
package caltalio.gui;

import caltalio.gui.subcomponents.ReacDatabaseHeadedTableConfigPanel;

import container.Container;
import container.io.readers.DatabaseCSVFilesReader;

import es.uvigo.ei.aibench.core.Core;
import es.uvigo.ei.aibench.core.ParamSpec;
import es.uvigo.ei.aibench.core.clipboard.ClipboardItem;
import es.uvigo.ei.aibench.core.operation.OperationDefinition;
import es.uvigo.ei.aibench.workbench.InputGUI;
import es.uvigo.ei.aibench.workbench.ParamsReceiver;
import es.uvigo.ei.aibench.workbench.Workbench;
import es.uvigo.ei.aibench.workbench.utilities.Utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import optflux.core.datatypes.project.Project;

import utilities.io.Delimiter;

/**
 * A simple GUI to launch the CSV file reader for reaction databases.
 * 
 */
public class ReactionsDatabaseCSVReaderGUI extends JDialog implements InputGUI {

	private static final long serialVersionUID = 1L;

	/**
	 * Not final, so they could be reassigned; they seed every rebuild of the metabolite match
	 * field set.
	 */
	public static String METID = "ID";
	public static String METNAME = "Name";
	public static String METFORMULA = "Formula";

	/**
	 * Initial set handed to the config panel at construction; updateComboMatchFields later
	 * replaces this reference with a new set rather than changing this one.
	 */
	public Set<String> matchMetInfoID = new TreeSet<String>(Arrays.asList(METID, METNAME, METFORMULA));

	/**
	 * Start as empty maps; updateConfigurations swaps in whatever the panel returns, and
	 * resetReader swaps in fresh empty maps again.
	 */
	private Map<String, Integer> metHeaders, reacHeaders;
	private Map<String, Integer> metExtraHeaders, reacExtraHeaders;
	private ReacDatabaseHeadedTableConfigPanel configPanel;
	private DatabaseCSVFilesReader builder;
	/**
	 * Both are null after resetReader, so anything that calls toString on them must run
	 * updateConfigurations first.
	 */
	private Delimiter metSep, reactSep;
	private boolean metHasheaders, reacHasHeaders;

	/**
	 * Set only by setFilesPaths, with the keys "Metabolites File" and "Reactions File"; it stays
	 * null until Load is pressed, and createContainer reads it.
	 */
	private Map<String, String> filesToBuild;

	/**
	 * Cleared whenever new files are loaded and rebuilt by createContainer; ActionSave passes it
	 * on as the "database" parameter.
	 */
	private Container container = null;

	private ActionFileChooser actFileChooser;
	private ActionOpenFiles actOpenFiles;
	private JTextField jtfFileCompounds;
	private JTextField jtfFileReactions;
	private JTextField jtfDatabaseName;
	private JComboBox jcbProjects;

	private ActionClose actClose;
	private ActionSave actSave;

	/**
	 * Bit mask of chosen files: bit value 1 means the metabolites file is set and 2 means the
	 * reactions file is set, so 3 means both.
	 */
	private int filesReady = 0;
	/**
	 * Assigned in init; ActionSave hands the collected parameters to it.
	 */
	private ParamsReceiver rec;

	/**
	 * The dialog is owned by the workbench main frame; the maps are created before initGUI so they
	 * are never null. A failure while building the GUI is only printed, and the dialog may be left
	 * partly built.
	 */
	public ReactionsDatabaseCSVReaderGUI() {
		super(Workbench.getInstance().getMainFrame());
		this.metHeaders = new HashMap<String, Integer>();
		this.reacHeaders = new HashMap<String, Integer>();
		this.metExtraHeaders = new HashMap<String, Integer>();
		this.reacExtraHeaders = new HashMap<String, Integer>();
		try {
			this.initGUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initGUI() throws Exception {
		// FILE INPUT ELEMENTS
		JLabel jlFileCompounds = new JLabel("Metabolites File:");
		jlFileCompounds.setOpaque(true);
		jlFileCompounds.setPreferredSize(new Dimension(100, 20));
		jlFileCompounds.setMaximumSize(new Dimension(100, 20));

		this.jtfFileCompounds = new JTextField("");
		this.jtfFileCompounds.setPreferredSize(new Dimension(250, 20));
		this.jtfFileCompounds.setMaximumSize(new Dimension(250, 20));
		this.jtfFileCompounds.setEditable(false);
		this.jtfFileCompounds.setBackground(Color.white);

		// The same field is reused for the reactions button below, so afterwards it refers only to
		// that action; the metabolites action stays reachable through its button.
		this.actFileChooser = new ActionFileChooser(this, true);
		JButton jbFileCompounds = new JButton(this.actFileChooser);
		jbFileCompounds.setPreferredSize(new Dimension(80, 20));
		jbFileCompounds.setMaximumSize(new Dimension(80, 20));

		// reactions file
		JLabel jlFileReactions = new JLabel("Reactions File:");
		jlFileReactions.setOpaque(true);
		jlFileReactions.setPreferredSize(new Dimension(90, 20));
		jlFileReactions.setMaximumSize(new Dimension(90, 20));

		this.jtfFileReactions = new JTextField("");
		this.jtfFileReactions.setPreferredSize(new Dimension(250, 20));
		this.jtfFileReactions.setMaximumSize(new Dimension(250, 20));
		this.jtfFileReactions.setEditable(false);
		this.jtfFileReactions.setBackground(Color.white);

		this.actFileChooser = new ActionFileChooser(this, false);
		JButton jbFileReactions = new JButton(this.actFileChooser);
		jbFileReactions.setPreferredSize(new Dimension(80, 20));
		jbFileReactions.setMaximumSize(new Dimension(80, 20));

		this.actOpenFiles = new ActionOpenFiles();
		// Kept disabled until prepareOpenFiles has seen both files chosen.
		this.actOpenFiles.setEnabled(false);
		JButton jbOpen = new JButton(this.actOpenFiles);
		jbOpen.setPreferredSize(new Dimension(80, 20));
		jbOpen.setMaximumSize(new Dimension(80, 20));

		JPanel jpFile = new JPanel();
		jpFile.setLayout(new BoxLayout(jpFile, BoxLayout.X_AXIS));
		jpFile.add(jlFileCompounds);
		jpFile.add(this.jtfFileCompounds);
		jpFile.add(Box.createHorizontalStrut(10));
		jpFile.add(jbFileCompounds);
		jpFile.add(Box.createHorizontalStrut(10));
		jpFile.add(Box.createHorizontalGlue());
		jpFile.add(Box.createHorizontalStrut(10));
		jpFile.add(jlFileReactions);
		jpFile.add(this.jtfFileReactions);
		jpFile.add(Box.createHorizontalStrut(10));
		jpFile.add(jbFileReactions);
		jpFile.add(Box.createHorizontalStrut(10));
		jpFile.add(jbOpen);

		// OPTIONS INPUT ELEMENTS

		this.configPanel = new ReacDatabaseHeadedTableConfigPanel(this.matchMetInfoID);

		// PROJECT

		JLabel jlProject = new JLabel("Project:");
		jlProject.setPreferredSize(new Dimension(70, 20));
		jlProject.setMaximumSize(new Dimension(70, 20));

		this.jcbProjects = new JComboBox();
		this.jcbProjects.setPreferredSize(new Dimension(250, 20));
		this.jcbProjects.setMaximumSize(new Dimension(250, 20));
		this.jcbProjects.setEditable(false);
		// The config panel must already exist here because updateComboMatchFields pushes values
		// into it. The listener is attached only after the combo is filled, so this explicit call
		// is what loads the first project's match keys.
		this.setProjectComboBoxDataItems();
		updateComboMatchFields();
		// Each change of project rebuilds the match field list from that project's metabolite
		// extra info.
		this.jcbProjects.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				updateComboMatchFields();
			}
		});

		JLabel jlDatabaseName = new JLabel("Database name:");
		jlDatabaseName.setPreferredSize(new Dimension(100, 20));
		jlDatabaseName.setMaximumSize(new Dimension(100, 20));

		this.jtfDatabaseName = new JTextField("");
		this.jtfDatabaseName.setPreferredSize(new Dimension(250, 20));
		this.jtfDatabaseName.setMaximumSize(new Dimension(250, 20));
		this.jtfDatabaseName.setEditable(true);
		this.jtfDatabaseName.setBackground(Color.white);

		this.actSave = new ActionSave(this);
		JButton jbFileSave = new JButton(this.actSave);
		jbFileSave.setPreferredSize(new Dimension(80, 20));
		jbFileSave.setMaximumSize(new Dimension(80, 20));

		this.actClose = new ActionClose();
		JButton jbClose = new JButton(this.actClose);
		jbClose.setPreferredSize(new Dimension(80, 20));
		jbClose.setMaximumSize(new Dimension(80, 20));

		// project, database name and buttons row
		JPanel jpButtons = new JPanel();
		jpButtons.setLayout(new BoxLayout(jpButtons, BoxLayout.X_AXIS));
		jpButtons.add(jlProject);
		jpButtons.add(Box.createHorizontalStrut(10));
		jpButtons.add(this.jcbProjects);
		jpButtons.add(Box.createHorizontalStrut(10));
		jpButtons.add(Box.createHorizontalGlue());
		jpButtons.add(Box.createHorizontalStrut(10));
		jpButtons.add(jlDatabaseName);
		jpButtons.add(Box.createHorizontalStrut(10));
		jpButtons.add(this.jtfDatabaseName);
		jpButtons.add(Box.createHorizontalStrut(10));
		jpButtons.add(jbFileSave);
		jpButtons.add(Box.createHorizontalStrut(10));
		jpButtons.add(jbClose);

		JPanel jpGlobal = new JPanel();
		jpGlobal.setLayout(new BoxLayout(jpGlobal, BoxLayout.Y_AXIS));
		jpGlobal.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		jpGlobal.setAlignmentX(Component.LEFT_ALIGNMENT);

		jpGlobal.add(jpFile);
		jpGlobal.add(Box.createVerticalStrut(10));
		jpGlobal.add(this.configPanel);
		jpGlobal.add(Box.createVerticalStrut(10));
		jpGlobal.add(jpButtons);
		jpGlobal.add(Box.createVerticalGlue());

		this.add(jpGlobal, BorderLayout.CENTER);
		this.pack();
		// The dialog becomes visible from the constructor; init later repacks it and centres it on
		// its owner.
		this.setVisible(true);
	}

	/**
	 * Sets the files locations and updates the metabolites info table and the
	 * reaction info table with the clues in the headers and first line in the
	 * files.
	 * 
	 * @param files
	 */
	public void setFilesPaths(Map<String, String> files) {

		// Dropped so that a container built from earlier files is not mistaken for one built from
		// these.
		this.container = null;
		// Set file paths
		this.filesToBuild = files;
		// These keys must match the ones ActionOpenFiles puts into the map.
		String metFile = this.filesToBuild.get("Metabolites File");
		String reactFile = this.filesToBuild.get("Reactions File");

		// update the tables
		try {
			// A parse failure is only printed; the tables stay in whatever state the panel left
			// them.
			this.configPanel.updateTables(metFile, reactFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the database container that will be passed in as an operation
	 * param
	 * 
	 * @throws Exception
	 */
	protected void createContainer() throws Exception {

		// The reader takes the reactions file before the metabolites file, unlike the order of the
		// file rows on screen.
		File reactionsFile = new File(this.filesToBuild.get("Reactions File"));
		File metabolitesFile = new File(this.filesToBuild.get("Metabolites File"));

		// This must run before the reader is built, since the separators and header maps may still
		// be null or empty from resetReader.
		this.updateConfigurations();

		// The same text is passed to the reader in two argument positions.
		String dbName = this.jtfDatabaseName.getText();

		// create the database reader

		this.builder = new DatabaseCSVFilesReader(reactionsFile, metabolitesFile, this.metHeaders, this.reacHeaders,
				dbName, dbName, this.metSep.toString(), this.reactSep.toString(), this.metExtraHeaders,
				this.reacExtraHeaders, this.metHasheaders, this.reacHasHeaders, this.configPanel.getMatchRules(),
				((Project) this.jcbProjects.getSelectedItem()).getContainer());

		// A failed build is thrown to the Import action, which shows it and passes nothing on.
		this.container = new Container(builder);
	}

	/**
	 * Updates the inner variables to have a link to the configurations in the
	 * table panels.
	 */
	public void updateConfigurations() {
		// Reads every setting from the panel at once, so the reader always sees the panel's state
		// at the moment Import is pressed.
		this.metHeaders = this.configPanel.getMetHeaders();
		this.reacHeaders = this.configPanel.getReactHeaders();
		this.metExtraHeaders = this.configPanel.getMetExtraHeaders();
		this.reacExtraHeaders = this.configPanel.getReactExtraHeaders();
		this.metSep = this.configPanel.getMetSep();
		this.reactSep = this.configPanel.getReactSep();
		this.metHasheaders = this.configPanel.getMetHasHeaders();
		this.reacHasHeaders = this.configPanel.getReacHasHeaders();
	}

	/**
	 * Resets the inner variables and the tables
	 */
	public void resetReader() {

		// Called each time a file button is pressed, before the chooser opens, so the
		// configuration is cleared even if the user then cancels; filesReady is not touched here.
		this.configPanel.cleanTables();
		this.metHeaders = new HashMap<String, Integer>();
		this.reacHeaders = new HashMap<String, Integer>();
		this.metExtraHeaders = new HashMap<String, Integer>();
		this.reacExtraHeaders = new HashMap<String, Integer>();
		this.metSep = null;
		this.reactSep = null;
	}

	/**
	 * Triggered by the file choosers when a file is selected
	 * 
	 * @param cmp
	 *            - true if the file has metabolites
	 */
	private void prepareOpenFiles(boolean cmp) {

		// 1 if compounds are ready
		// 2 if reactions are ready

		if (cmp && ((this.filesReady & 1) == 0))
			this.filesReady |= 1;
		// Bits are only ever set, never cleared. For example, choosing the metabolites file gives
		// 1 and then the reactions file gives 1|2 = 3, which enables Load. Picking either file
		// again keeps the value at 3.
		if (!cmp && ((this.filesReady & 2) == 0))
			this.filesReady |= 2;

		if (this.filesReady == 3)
			this.actOpenFiles.setEnabled(true);
		else
			this.actOpenFiles.setEnabled(false);
	}

	/**
	 * Updates the list of possible match fields for metabolites
	 */
	private void updateComboMatchFields() {
		// A new set is built each time so that keys from a previously selected project are
		// dropped. The TreeSet sorts the empty entry added next ahead of "Formula", "ID" and
		// "Name".
		this.matchMetInfoID = new TreeSet<String>(Arrays.asList(METID, METNAME, METFORMULA));
		this.matchMetInfoID.add("");
		Project project = (Project) this.jcbProjects.getSelectedItem();
		if (project != null) {
			System.out.println("Project" + project.getName());
			// Extra info keys are added only when the project's container has such a map.
			if (project.getContainer().getMetabolitesExtraInfo() != null)
				this.matchMetInfoID.addAll(project.getContainer().getMetabolitesExtraInfo().keySet());
		}
		this.configPanel.setMatchComboValues(this.matchMetInfoID);
	}

	/**
	 * Used by the Close button; it hides the dialog and then releases its window resources.
	 */
	public void finish() {

		this.setVisible(false);
		this.dispose();
	}

	/**
	 * Called by the workbench with the receiver that will get the Import parameters; the dialog
	 * title comes from the operation's name.
	 */
	@Override
	public void init(ParamsReceiver paramsReceiver, OperationDefinition<?> operationDefinition) {

		this.rec = paramsReceiver;
		this.setTitle(operationDefinition.getName());
		this.pack();
		Utilities.centerOnOwner(this);
	}

	/**
	 * Validation failures reported by the workbench are shown through its error display.
	 */
	public void onValidationError(Throwable throwable) {

		Workbench.getInstance().error(throwable);
	}

	protected void setProjectComboBoxDataItems() {

		// Populates the combobox with the project items

		List<ClipboardItem> citems = Core.getInstance().getClipboard().getItemsByClass(Project.class);
		// A null result is treated as no projects, which leaves the combo empty.
		if (citems == null) {
			citems = new ArrayList<ClipboardItem>();
		}
		// foreach project
		for (ClipboardItem item : citems) {
			Project project = (Project) item.getUserData();
			this.jcbProjects.addItem(project);
		}

		// Selects the first project explicitly, so the match fields and Import start from a
		// concrete project whenever one exists.
		if (this.jcbProjects.getItemCount() != 0)
			jcbProjects.setSelectedIndex(0);
	}

	// AUXILIARY ACTION CLASSES
	class ActionFileChooser extends AbstractAction {

		private static final long serialVersionUID = 1L;

		private ReactionsDatabaseCSVReaderGUI gui;
		private boolean cmp;

		/**
		 * gui is the same dialog as the outer instance and is used only as the parent of the file
		 * chooser.
		 */
		private ActionFileChooser(ReactionsDatabaseCSVReaderGUI gui, boolean cmp) {

			super(" File ");
			this.gui = gui;
			this.cmp = cmp;
		}

		public void actionPerformed(ActionEvent evt) {

			// Any previous configuration is discarded before a new file is chosen, because the
			// tables no longer match the selected files.
			ReactionsDatabaseCSVReaderGUI.this.resetReader();

			JFileChooser fileChooser = new JFileChooser();
			// The button pressed in the chooser is ignored; only whether a selected file exists
			// decides what happens next.
			fileChooser.showDialog(this.gui, "Choose File");

			if (fileChooser.getSelectedFile() != null) {

				if (this.cmp) {
					ReactionsDatabaseCSVReaderGUI.this.jtfFileCompounds
							.setText(fileChooser.getSelectedFile().getAbsolutePath());
				} else {
					ReactionsDatabaseCSVReaderGUI.this.jtfFileReactions
							.setText(fileChooser.getSelectedFile().getAbsolutePath());
				}
				ReactionsDatabaseCSVReaderGUI.this.prepareOpenFiles(this.cmp);
			}
		}

	}

	class ActionOpenFiles extends AbstractAction {

		private static final long serialVersionUID = 1L;

		private ActionOpenFiles() {

			super("Load...");
		}

		public void actionPerformed(ActionEvent evt) {

			// A TreeMap orders values by key, so filesToBuild.values() yields the metabolites path
			// before the reactions path.
			TreeMap<String, String> files = new TreeMap<String, String>();

			files.put("Reactions File", ReactionsDatabaseCSVReaderGUI.this.jtfFileReactions.getText());
			files.put("Metabolites File", ReactionsDatabaseCSVReaderGUI.this.jtfFileCompounds.getText());

			ReactionsDatabaseCSVReaderGUI.this.setFilesPaths(files);
		}

	}

	class ActionClose extends AbstractAction {

		private static final long serialVersionUID = 1L;

		private ActionClose() {

			super("Close");
		}

		public void actionPerformed(ActionEvent evt) {

			ReactionsDatabaseCSVReaderGUI.this.finish();
		}

	}

	class ActionSave extends AbstractAction {

		private static final long serialVersionUID = 1L;

		private ReactionsDatabaseCSVReaderGUI pFrame;

		private ActionSave(ReactionsDatabaseCSVReaderGUI pFrame) {

			super("Import");
			this.pFrame = pFrame;
		}

		public void actionPerformed(ActionEvent evt) {

			try {

				// Nothing is built or sent unless the panel accepts its current configuration.
				if (this.pFrame.configPanel.validateConfigurations()) {
					this.pFrame.createContainer();

					Project project = (Project) ReactionsDatabaseCSVReaderGUI.this.jcbProjects.getSelectedItem();
					String name = ReactionsDatabaseCSVReaderGUI.this.jtfDatabaseName.getText();

					// The fileList parameter is a new list copied from the map's values, in key
					// order: the metabolites path first, then the reactions path.
					ReactionsDatabaseCSVReaderGUI.this.rec.paramsIntroduced(
							new ParamSpec[] { new ParamSpec("project", Project.class, project, null),
									new ParamSpec("name", String.class, name, null),
									new ParamSpec("fileList", List.class,
											new ArrayList<String>(this.pFrame.filesToBuild.values()), null),
									new ParamSpec("database", Container.class, this.pFrame.container, null) });

				}

			} catch (Exception e) {
				// Any failure while building or sending is printed and its message is shown in the
				// workbench, and the dialog stays open.
				e.printStackTrace();
				Workbench.getInstance().error(e.getMessage());
			}
		}
	}

	/**
	 * Builds and shows the dialog directly, without init, so no ParamsReceiver is set; it still
	 * needs the Workbench instance for its owner frame.
	 */
	public static void main(String[] args) throws Exception {
		new ReactionsDatabaseCSVReaderGUI();
	}
}
