/*
 * Builds two side-by-side panels, one for the metabolites file and one for the reactions file,
 * where each column of the file becomes a table row that the user labels with a field and, for
 * metabolites, a model field to match. The getters turn these tables into maps keyed by field, by
 * extra-info header or by row index. Row i always stands for file column i, because read adds rows
 * in column order. Changing a panel's separator or header option reads its last file again, and
 * validateConfigurations checks that the ID and Equation columns are chosen.
 */
package caltalio.gui.subcomponents;

import es.uvigo.ei.aibench.workbench.Workbench;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import utilities.io.Delimiter;

/**
 * Configures how the metabolites and reactions CSV files of a database are read: separator,
 * headers, the field each column holds and, for metabolites, the model field to match.
 */
public class ReacDatabaseHeadedTableConfigPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * A column labelled with this field is keyed by its header in the extra maps instead of by
	 * field name.
	 */
	private static final String EXTRA = "Extra info";

	/**
	 * A single editor shared by every cell of the metabolites table's "Match with" column;
	 * setMatchComboValues fills its choices.
	 */
	private JComboBox<String> matchCombo = new JComboBox<String>();
	private FilePart metPart = new FilePart("Metabolites", new String[] { "", "ID", "Name", "Formula", EXTRA },
			"Header", "First value", "Field", "Match with");
	private FilePart reactPart = new FilePart("Reactions",
			new String[] { "", "ID", "Name", "Equation", "EC Number", "Subsystem", EXTRA },
			"Header", "First value", "Field");

	public ReacDatabaseHeadedTableConfigPanel(Set<String> matchFields) {
		super(new GridLayout(1, 2));
		// Only the metabolites table has a fourth column, so only it gets the match editor.
		metPart.table.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(matchCombo));
		this.setMatchComboValues(matchFields);
		this.add(metPart);
		this.add(reactPart);
	}

	/**
	 * Reads the header and first data lines of both files into the tables.
	 */
	public void updateTables(String metFile, String reactFile) throws Exception {
		// Each file is read with its own separator and header settings; an IOException from the
		// first file means the second is not read.
		metPart.read(metFile);
		reactPart.read(reactFile);
	}

	/**
	 * Field to column index for the chosen fields, or header to column index for the extra info
	 * columns.
	 */
	private Map<String, Integer> headers(FilePart part, boolean extra) {
		Map<String, Integer> headers = new HashMap<String, Integer>();
		for (int i = 0; i < part.model.getRowCount(); i++) {
			String field = (String) part.model.getValueAt(i, 2);
			// With extra false this keeps rows whose field is set and is not Extra info, keyed by
			// field; with true only Extra info rows, keyed by header. Rows id/ID, name/Name,
			// notes/Extra info give {ID=0, Name=1} or {notes=2}; a field chosen on two rows keeps
			// the later row.
			if (!field.isEmpty() && EXTRA.equals(field) == extra)
				headers.put(extra ? (String) part.model.getValueAt(i, 0) : field, i);
		}
		return headers;
	}

	public Map<String, Integer> getMetHeaders() {
		return headers(metPart, false);
	}

	public Map<String, Integer> getReactHeaders() {
		return headers(reactPart, false);
	}

	public Map<String, Integer> getMetExtraHeaders() {
		return headers(metPart, true);
	}

	public Map<String, Integer> getReactExtraHeaders() {
		return headers(reactPart, true);
	}

	public Delimiter getMetSep() {
		return (Delimiter) metPart.separator.getSelectedItem();
	}

	public Delimiter getReactSep() {
		return (Delimiter) reactPart.separator.getSelectedItem();
	}

	public boolean getMetHasHeaders() {
		return metPart.hasHeaders.isSelected();
	}

	public boolean getReacHasHeaders() {
		return reactPart.hasHeaders.isSelected();
	}

	/**
	 * Metabolites file column index to the model field it is matched with.
	 */
	public Map<Integer, String> getMatchRules() {
		Map<Integer, String> rules = new HashMap<Integer, String>();
		for (int i = 0; i < metPart.model.getRowCount(); i++) {
			String field = (String) metPart.model.getValueAt(i, 3);
			// Only rows with a match field count; setting row 1 to Name gives {1=Name}.
			if (!field.isEmpty())
				rules.put(i, field);
		}
		return rules;
	}

	public void setMatchComboValues(Set<String> values) {
		// Replaces the choices; match values already set in the table stay as they are.
		matchCombo.removeAllItems();
		for (String value : values)
			matchCombo.addItem(value);
	}

	public void cleanTables() {
		metPart.clean();
		reactPart.clean();
	}

	/**
	 * True when the metabolites have an ID column and the reactions an ID and an Equation column;
	 * otherwise shows what is missing.
	 */
	public boolean validateConfigurations() {
		// Gathers every missing choice so one message names them all.
		List<String> missing = new ArrayList<String>();
		if (!getMetHeaders().containsKey("ID"))
			missing.add("the metabolites ID column");
		if (!getReactHeaders().containsKey("ID"))
			missing.add("the reactions ID column");
		if (!getReactHeaders().containsKey("Equation"))
			missing.add("the reactions Equation column");
		if (missing.isEmpty())
			return true;
		// With only the metabolites ID missing this shows "Choose the metabolites ID column".
		Workbench.getInstance().error("Choose " + String.join(", ", missing));
		return false;
	}

	/**
	 * The options and the column table of one file.
	 */
	private class FilePart extends JPanel implements ActionListener {

		private static final long serialVersionUID = 1L;

		private JComboBox<Delimiter> separator = new JComboBox<Delimiter>(Delimiter.values());
		private JCheckBox hasHeaders = new JCheckBox("Has headers", true);
		private DefaultTableModel model;
		private JTable table;
		/**
		 * The choices for column 2; the leading empty string means the column is unassigned.
		 */
		private String[] fields;
		/**
		 * The last path read; null before any read and after clean, which stops actionPerformed
		 * from re-reading.
		 */
		private String file;

		private FilePart(String title, String[] fields, String... columns) {
			super(new BorderLayout());
			this.fields = fields;
			this.model = new DefaultTableModel(columns, 0) {

				private static final long serialVersionUID = 1L;

				public boolean isCellEditable(int row, int column) {
					// The header and first-value columns are read-only; only the field and match
					// columns can be edited.
					return column > 1;
				}
			};
			this.table = new JTable(model);
			table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new JComboBox<String>(fields)));
			separator.setRenderer(new DefaultListCellRenderer() {

				private static final long serialVersionUID = 1L;

				public Component getListCellRendererComponent(JList<?> list, Object value, int index,
						boolean selected, boolean focus) {
					// Shows the delimiter's name() in the combo, while split uses its toString().
					return super.getListCellRendererComponent(list, ((Delimiter) value).name(), index, selected, focus);
				}
			});
			separator.addActionListener(this);
			hasHeaders.addActionListener(this);

			JPanel options = new JPanel();
			options.add(new JLabel("Separator:"));
			options.add(separator);
			options.add(hasHeaders);
			this.add(options, BorderLayout.NORTH);
			this.add(new JScrollPane(table), BorderLayout.CENTER);
			this.setBorder(BorderFactory.createTitledBorder(title));
		}

		/**
		 * A row per column: header (or "Column N"), first value and the field named like the
		 * header.
		 */
		private void read(String file) throws IOException {
			// Remembered so a later change of option can read the file again.
			this.file = file;
			model.setRowCount(0);
			String[] first, data;
			try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
				first = split(reader.readLine());
				// Without headers the first line is also the first data row, and the labels become
				// "Column 1", "Column 2", and so on.
				data = hasHeaders.isSelected() ? split(reader.readLine()) : first;
			}
			for (int i = 0; i < first.length; i++) {
				String header = hasHeaders.isSelected() ? first[i] : "Column " + (i + 1);
				String field = "";
				// Matching ignores case, so a header "id" gets the field "ID"; with no match the
				// field stays empty.
				for (String f : fields)
					if (f.equalsIgnoreCase(header))
						field = f;
				// A data line shorter than the header line gives an empty first value; the match
				// cell starts empty.
				model.addRow(new Object[] { header, i < data.length ? data[i] : "", field, "" });
			}
		}

		private String[] split(String line) {
			// Pattern.quote makes the separator match literally, and limit -1 keeps trailing empty
			// fields, so "a;b;" gives three values; a null line from an empty file gives no rows.
			return line == null ? new String[0] : line.split(Pattern.quote(separator.getSelectedItem().toString()), -1);
		}

		private void clean() {
			file = null;
			model.setRowCount(0);
		}

		/**
		 * A new separator or header choice reads the file again.
		 */
		public void actionPerformed(ActionEvent e) {
			if (file != null)
				try {
					read(file);
				} catch (IOException ex) {
					// The rows were already cleared before the file was opened, so a failed read
					// leaves an empty table.
					Workbench.getInstance().error(ex);
				}
		}
	}
}
