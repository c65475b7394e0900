/* Stand-in for the modelling library's flat-file reader: fluxes, stoichiometric matrix and
 * metabolites as whitespace-separated text. */
package container.io.readers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import container.AbstractContainerBuilder;
import container.components.MetaboliteCI;
import container.components.ReactionCI;
import container.components.ReactionConstraintCI;
import container.components.StoichiometryValueCI;

public class FlatFilesReader extends AbstractContainerBuilder {


	public FlatFilesReader(File fluxes, File matrix, File metabolitesFile, File unused, String id) throws Exception {
		List<String[]> flux = lines(fluxes, -1), mets = lines(metabolitesFile, 2), rows = lines(matrix, -1);
		if (rows.size() != mets.size())
			throw new Exception("The matrix file " + matrix + " has " + rows.size() + " rows for " + mets.size()
					+ " metabolites");
		for (int i = 0; i < rows.size(); i++)
			if (rows.get(i).length != flux.size())
				throw new Exception("Row " + (i + 1) + " of the matrix file " + matrix + " has " + rows.get(i).length
						+ " columns for " + flux.size() + " reactions");
		for (String[] m : mets)
			metabolites.put(m[0], new MetaboliteCI(m[0], m.length > 1 ? m[1] : m[0], null));
		for (int j = 0; j < flux.size(); j++) {
			String[] f = flux.get(j);
			double lower = Double.parseDouble(f[1]);
			Map<String, StoichiometryValueCI> reactants = new LinkedHashMap<String, StoichiometryValueCI>();
			Map<String, StoichiometryValueCI> products = new LinkedHashMap<String, StoichiometryValueCI>();
			for (int i = 0; i < rows.size(); i++) {
				double v = Double.parseDouble(rows.get(i)[j]);
				String m = mets.get(i)[0];
				if (v != 0)
					(v < 0 ? reactants : products).put(m, new StoichiometryValueCI(m, Math.abs(v), null));
			}
			reactions.put(f[0], new ReactionCI(f[0], f[0], lower < 0, reactants, products));
			defaultEC.put(f[0], new ReactionConstraintCI(lower, Double.parseDouble(f[2])));
		}
	}

	private static List<String[]> lines(File file, int limit) throws Exception {
		List<String[]> lines = new ArrayList<String[]>();
		for (String line : Files.readAllLines(file.toPath()))
			if (!line.isBlank())
				lines.add(line.trim().split("\\s+", limit));
		return lines;
	}
}
