/* Stand-in for the modelling library's reader of a reactions database kept in two delimited files. */
package container.io.readers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import container.Container;
import container.AbstractContainerBuilder;
import container.components.MetaboliteCI;
import container.components.ReactionCI;
import container.components.ReactionConstraintCI;
import container.components.StoichiometryValueCI;

public class DatabaseCSVFilesReader extends AbstractContainerBuilder {

	private static final Pattern ARROW = Pattern.compile("<=>|<->|<--|<=|<-|-->|=>|->");

	private Map<String, String> renamed = new HashMap<String, String>();

	public DatabaseCSVFilesReader(File reactionsFile, File metabolitesFile, Map<String, Integer> metHeaders,
			Map<String, Integer> reacHeaders, String modelID, String modelName, String metSep, String reactSep,
			Map<String, Integer> metExtraHeaders, Map<String, Integer> reacExtraHeaders, boolean metHasHeaders,
			boolean reacHasHeaders, Map<Integer, String> matchRules, Container modelContainer) throws Exception {
		for (String[] row : rows(metabolitesFile, metSep, metHasHeaders)) {
			String id = row[metHeaders.get("ID")];
			for (Map.Entry<Integer, String> rule : matchRules.entrySet())
				for (MetaboliteCI m : modelContainer.getMetabolites().values())
					if (!renamed.containsKey(id)
							&& row[rule.getKey()].equals(field(modelContainer, m, rule.getValue())))
						renamed.put(id, m.getId());
			id = id(id);
			metabolites.put(id,
					new MetaboliteCI(id, get(row, metHeaders, "Name", id), get(row, metHeaders, "Formula", null)));
			for (Map.Entry<String, Integer> e : metExtraHeaders.entrySet()) {
				if (!metabolitesExtraInfo.containsKey(e.getKey()))
					metabolitesExtraInfo.put(e.getKey(), new LinkedHashMap<String, String>());
				metabolitesExtraInfo.get(e.getKey()).put(id, row[e.getValue()]);
			}
		}
		for (String[] row : rows(reactionsFile, reactSep, reacHasHeaders)) {
			String id = row[reacHeaders.get("ID")], equation = row[reacHeaders.get("Equation")];
			Matcher arrow = ARROW.matcher(equation);
			arrow.find();
			boolean reversible = arrow.group().matches("<[-=]>");
			boolean backwards = !reversible && arrow.group().startsWith("<");
			Map<String, StoichiometryValueCI> left = side(equation.substring(0, arrow.start()));
			Map<String, StoichiometryValueCI> right = side(equation.substring(arrow.end()));
			ReactionCI r = new ReactionCI(id, get(row, reacHeaders, "Name", id), reversible, backwards ? right : left,
					backwards ? left : right);
			r.setEc_number(get(row, reacHeaders, "EC Number", null));
			r.setSubsystem(get(row, reacHeaders, "Subsystem", null));
			reactions.put(id, r);
			defaultEC.put(id, new ReactionConstraintCI(reversible ? -1000 : 0, 1000));
		}
	}

	private static Object field(Container model, MetaboliteCI m, String field) {
		if (field.equals("ID"))
			return m.getId();
		if (field.equals("Name"))
			return m.getName();
		if (field.equals("Formula"))
			return m.getFormula();
		Map<String, String> info = model.getMetabolitesExtraInfo().get(field);
		return info == null ? null : info.get(m.getId());
	}

	private String id(String id) {
		return renamed.containsKey(id) ? renamed.get(id) : id;
	}

	private static String get(String[] row, Map<String, Integer> headers, String field, String otherwise) {
		return headers.containsKey(field) ? row[headers.get(field)] : otherwise;
	}

	private static List<String[]> rows(File file, String sep, boolean hasHeaders) throws Exception {
		List<String[]> rows = new ArrayList<String[]>();
		List<String> lines = Files.readAllLines(file.toPath());
		for (String line : lines.subList(hasHeaders ? 1 : 0, lines.size()))
			if (!line.isBlank())
				rows.add(line.split(Pattern.quote(sep), -1));
		return rows;
	}

	private Map<String, StoichiometryValueCI> side(String text) {
		Map<String, StoichiometryValueCI> side = new LinkedHashMap<String, StoichiometryValueCI>();
		for (String term : text.trim().split("\\s+\\+\\s+")) {
			String[] parts = term.split("\\s+", 2);
			boolean coefficient = parts.length == 2 && parts[0].matches("[0-9.]+");
			String id = id(coefficient ? parts[1] : term);
			if (id.isEmpty())
				continue;
			side.put(id, new StoichiometryValueCI(id, coefficient ? Double.parseDouble(parts[0]) : 1, null));
			if (!metabolites.containsKey(id))
				metabolites.put(id, new MetaboliteCI(id, id, null));
		}
		return side;
	}
}
