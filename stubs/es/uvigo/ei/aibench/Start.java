/* Stand-in for the host's start and main window: reads plugin.xml, registers the operations, starts
 * the lifecycle, and shows the operation menus, the clipboard and the project menu. */
package es.uvigo.ei.aibench;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.table.DefaultTableModel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.platonos.pluginengine.PluginLifecycle;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import container.Container;
import container.io.readers.JSBMLReader;
import es.uvigo.ei.aibench.core.Core;
import es.uvigo.ei.aibench.core.ParamSpec;
import es.uvigo.ei.aibench.core.clipboard.ClipboardItem;
import es.uvigo.ei.aibench.core.clipboard.ClipboardListener;
import es.uvigo.ei.aibench.core.operation.OperationDefinition;
import es.uvigo.ei.aibench.core.operation.OperationReceiver;
import es.uvigo.ei.aibench.core.operation.annotation.Operation;
import es.uvigo.ei.aibench.core.operation.annotation.Port;
import es.uvigo.ei.aibench.workbench.InputGUI;
import es.uvigo.ei.aibench.workbench.ParamsReceiver;
import es.uvigo.ei.aibench.workbench.Workbench;
import es.uvigo.ei.aibench.workbench.utilities.Utilities;
import metabolic.model.converters.ContainerConverter;
import metabolic.simulation.components.SteadyStateSimulationResult;
import optflux.core.datatypes.model.SteadyStateModelBox;
import optflux.core.datatypes.project.Project;
import optflux.core.datatypes.project.interfaces.IProjectElement;
import optflux.core.saveloadproject.SaveLoadManager;
import optflux.core.saveloadproject.abstractions.AbstractBinSerializer;
import optflux.simulation.datatypes.simulation.SteadyStateSimulationResultBox;

public class Start {

	private interface Task {
		void run() throws Exception;
	}

	private static Map<String, String> paths = new HashMap<String, String>();
	private static Map<Class<?>, Map<String, Class<?>>> views = new LinkedHashMap<Class<?>, Map<String, Class<?>>>();
	private static DefaultListModel<ClipboardItem> items = new DefaultListModel<ClipboardItem>();
	private static JList<ClipboardItem> list = new JList<ClipboardItem>(items);

	public static void main(String[] args) throws Exception {
		loadPlugin();
		SwingUtilities.invokeAndWait(Start::showWindow);
		for (String path : args)
			openProject(path);
	}

	/** Registers plugin.xml's operations, remembers its views and starts its lifecycle class. */
	public static void loadPlugin() throws Exception {
		// Only the one plugin.xml on the classpath is read here, with a plain DOM parser, and its
		// lifecycle class is started by hand. AIBench itself finds and starts plugins through the
		// Platonos plugin engine.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(Start.class.getResourceAsStream("/plugin.xml")).getDocumentElement();
		Map<String, Class<?>> guis = new HashMap<String, Class<?>>();
		for (Element e : elements(root, "gui-operation"))
			guis.put(e.getAttribute("operation"), Class.forName(e.getAttribute("class")));
		for (Element e : elements(root, "view"))
			views.computeIfAbsent(Class.forName(e.getAttribute("datatype")), k -> new LinkedHashMap<String, Class<?>>())
					.put(e.getAttribute("name"), Class.forName(e.getAttribute("class")));
		for (Element e : elements(root, "operation-description")) {
			Class<?> c = Class.forName(((Element) e.getParentNode()).getAttribute("class"));
			String uid = e.getAttribute("uid");
			paths.put(uid, e.getAttribute("path"));
			Core.getInstance().registerOperation(new OperationDefinition<>(uid, e.getAttribute("name"), c, guis.get(uid)),
					c.getAnnotation(Operation.class).enabled());
		}
		String lifecycle = elements(root, "lifecycleclass").get(0).getTextContent().trim();
		((PluginLifecycle) Class.forName(lifecycle).getDeclaredConstructor().newInstance()).start();
	}

	private static List<Element> elements(Element root, String tag) {
		NodeList nodes = root.getElementsByTagName(tag);
		List<Element> found = new ArrayList<Element>();
		for (int i = 0; i < nodes.getLength(); i++)
			found.add((Element) nodes.item(i));
		return found;
	}

	/** A project named after the file, with its model box; both put on the clipboard. */
	public static Project openProject(String sbmlPath) throws Exception {
		String name = new File(sbmlPath).getName().replaceFirst("\\.[^.]*$", "");
		return newProject(name, new Container(new JSBMLReader(sbmlPath, name)));
	}

	/** A project of that model with its model box, both put on the clipboard: the "new project" step. */
	public static Project newProject(String name, Container container) {
		Project project = new Project(name, container);
		SteadyStateModelBox box = new SteadyStateModelBox(project, ContainerConverter.convert(container));
		project.setModelBox(box);
		Core.getInstance().getClipboard().putItem(project);
		Core.getInstance().getClipboard().putItem(box);
		return project;
	}

	/** Takes the item out of the projects' lists and the clipboard, and deletes its saved file. */
	public static void remove(Object data) {
		for (ClipboardItem item : Core.getInstance().getClipboard().getItemsByClass(Project.class))
			for (List<IProjectElement> l : ((Project) item.getUserData()).getElementLists().values())
				l.remove(data);
		Core.getInstance().getClipboard().removeItem(data);
		AbstractBinSerializer<Object> serializer = SaveLoadManager.getInstance().getSerializer(data.getClass());
		if (serializer != null)
			serializer.remove(data);
	}

	/**
	 * This stub builds the main window's menus and clipboard list itself. In AIBench these come
	 * from its workbench plugin.
	 */
	private static void showWindow() {
		JFrame frame = Workbench.getInstance().getMainFrame();
		JMenuBar bar = new JMenuBar();
		JMenu project = new JMenu("Project");
		project.add(item("Save", () -> {
			if (!(selected() instanceof Project))
				throw new Exception("Select a project to save");
			SaveLoadManager.getInstance().saveProject((Project) selected());
		}));
		project.add(item("Load", () -> {
			JFileChooser chooser = new JFileChooser(SaveLoadManager.getWorkspace());
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION)
				SaveLoadManager.getInstance().loadProject(chooser.getSelectedFile());
		}));
		project.add(item("Remove", () -> {
			if (selected() != null)
				remove(selected());
		}));
		bar.add(project);
		Map<String, JMenu> menus = new LinkedHashMap<String, JMenu>();
		for (OperationDefinition<?> def : Core.getInstance().getOperations().values()) {
			JMenuItem it = item(def.getName(), () -> run(def));
			it.setActionCommand(def.getID());
			menus.computeIfAbsent(paths.get(def.getID()), p -> bar.add(operationMenu(p))).add(it);
		}
		frame.setJMenuBar(bar);
		ActionListener open = guarded(() -> {
			if (selected() != null)
				open(selected());
		});
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2)
					open.actionPerformed(null);
			}
		});
		JButton openButton = new JButton("Open");
		openButton.addActionListener(open);
		frame.add(new JLabel("Clipboard"), BorderLayout.NORTH);
		frame.add(new JScrollPane(list));
		frame.add(openButton, BorderLayout.SOUTH);
		Core.getInstance().getClipboard().addClipboardListener(new ClipboardListener() {
			public void elementAdded(ClipboardItem item) {
				refresh();
			}

			public void elementRemoved(ClipboardItem item) {
				refresh();
			}
		});
		refresh();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(600, 400);
		frame.setVisible(true);
	}

	/** A menu whose items are enabled as Core says each time it opens. */
	private static JMenu operationMenu(String name) {
		JMenu menu = new JMenu(name);
		menu.addMenuListener(new MenuListener() {
			public void menuSelected(MenuEvent e) {
				for (Component c : menu.getMenuComponents())
					c.setEnabled(Core.getInstance().isEnabled(((JMenuItem) c).getActionCommand()));
			}

			public void menuDeselected(MenuEvent e) {
			}

			public void menuCanceled(MenuEvent e) {
			}
		});
		return menu;
	}

	private static JMenuItem item(String text, Task task) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(guarded(task));
		return item;
	}

	private static ActionListener guarded(Task task) {
		return e -> {
			try {
				task.run();
			} catch (Exception ex) {
				Workbench.getInstance().error(ex);
			}
		};
	}

	private static Object selected() {
		ClipboardItem item = list.getSelectedValue();
		return item == null ? null : item.getUserData();
	}

	private static void refresh() {
		SwingUtilities.invokeLater(() -> {
			items.clear();
			for (ClipboardItem item : Core.getInstance().getClipboard().getItems())
				items.addElement(item);
		});
	}

	private static void run(OperationDefinition<?> def) throws Exception {
		InputGUI gui = def.getInputGUI() == null ? new GenericDialog()
				: (InputGUI) def.getInputGUI().getDeclaredConstructor().newInstance();
		gui.init(new OperationReceiver(def, gui), def);
	}

	/** A tab per view declared for the item's class; a flux table for a simulation result. */
	private static void open(Object data) throws Exception {
		JTabbedPane tabs = new JTabbedPane();
		for (Map.Entry<Class<?>, Map<String, Class<?>>> e : views.entrySet())
			if (e.getKey().isInstance(data))
				for (Map.Entry<String, Class<?>> v : e.getValue().entrySet())
					tabs.add(v.getKey(), (Component) v.getValue().getConstructor(e.getKey()).newInstance(data));
		if (data instanceof SteadyStateSimulationResultBox) {
			SteadyStateSimulationResult result = ((SteadyStateSimulationResultBox) data).getSimulationResult();
			DefaultTableModel model = new DefaultTableModel(new Object[] { "Reaction", "Flux" }, 0);
			for (Map.Entry<String, Double> e : result.getFluxValues().entrySet())
				model.addRow(new Object[] { e.getKey(), e.getValue() });
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(new JLabel("Objective value: " + result.getOFvalue()), BorderLayout.NORTH);
			panel.add(new JScrollPane(new JTable(model)));
			tabs.add("Result", panel);
		}
		if (tabs.getTabCount() == 0)
			return;
		JFrame window = new JFrame(data.toString());
		window.add(tabs);
		window.setSize(700, 450);
		window.setVisible(true);
	}

	/** The dialog of an operation that declares none: one field per INPUT port. */
	private static class GenericDialog extends JDialog implements InputGUI {

		private static final long serialVersionUID = 1L;

		private List<Method> ports;
		private List<JComponent> fields = new ArrayList<JComponent>();

		GenericDialog() {
			super(Workbench.getInstance().getMainFrame());
		}

		public void init(ParamsReceiver receiver, OperationDefinition<?> def) {
			setTitle(def.getName());
			ports = OperationReceiver.inputPorts(def.getController());
			JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
			for (Method m : ports) {
				Class<?> type = m.getParameterTypes()[0];
				panel.add(new JLabel(m.getAnnotation(Port.class).name()));
				if (type == File.class || type == String.class || type == int.class) {
					JTextField field = new JTextField(20);
					fields.add(field);
					if (type == File.class) {
						JPanel row = new JPanel(new BorderLayout());
						JButton choose = new JButton("...");
						choose.addActionListener(e -> {
							JFileChooser chooser = new JFileChooser(".");
							if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
								field.setText(chooser.getSelectedFile().getPath());
						});
						row.add(field);
						row.add(choose, BorderLayout.EAST);
						panel.add(row);
					} else
						panel.add(field);
				} else {
					JComboBox<Object> combo = new JComboBox<Object>();
					for (ClipboardItem item : Core.getInstance().getClipboard().getItemsByClass(type))
						combo.addItem(item.getUserData());
					fields.add(combo);
					panel.add(combo);
				}
			}
			JButton ok = new JButton("OK");
			ok.addActionListener(e -> ok(receiver));
			JButton cancel = new JButton("Cancel");
			cancel.addActionListener(e -> finish());
			panel.add(ok);
			panel.add(cancel);
			add(panel);
			pack();
			Utilities.centerOnOwner(this);
			setVisible(true);
		}

		private void ok(ParamsReceiver receiver) {
			ParamSpec[] params = new ParamSpec[ports.size()];
			for (int i = 0; i < params.length; i++) {
				Class<?> type = ports.get(i).getParameterTypes()[0];
				Object value;
				if (fields.get(i) instanceof JComboBox)
					value = ((JComboBox<?>) fields.get(i)).getSelectedItem();
				else {
					String text = ((JTextField) fields.get(i)).getText().trim();
					value = type == File.class ? new File(text) : text;
					if (type == int.class)
						try {
							value = Integer.valueOf(text);
						} catch (NumberFormatException e) {
							Workbench.getInstance().error("Not a number: " + text);
							return;
						}
				}
				params[i] = new ParamSpec(ports.get(i).getAnnotation(Port.class).name(), type, value, null);
			}
			receiver.paramsIntroduced(params);
		}

		public void finish() {
			dispose();
		}

		public void onValidationError(Throwable t) {
			Workbench.getInstance().error(t);
		}
	}
}
