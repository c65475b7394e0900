/* Stand-in for the modelling library's SBML reader: compartments, species and reactions by JSBML. */
package container.io.readers;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.sbml.jsbml.Compartment;
import org.sbml.jsbml.KineticLaw;
import org.sbml.jsbml.ListOf;
import org.sbml.jsbml.LocalParameter;
import org.sbml.jsbml.Model;
import org.sbml.jsbml.Reaction;
import org.sbml.jsbml.SBMLReader;
import org.sbml.jsbml.Species;
import org.sbml.jsbml.SpeciesReference;

import container.AbstractContainerBuilder;
import container.components.CompartmentCI;
import container.components.MetaboliteCI;
import container.components.ReactionCI;
import container.components.ReactionConstraintCI;
import container.components.StoichiometryValueCI;

public class JSBMLReader extends AbstractContainerBuilder {

	private static final Pattern FORMULA = Pattern.compile("FORMULA:\\s*([^<\\s]+)");


	public JSBMLReader(String path, String id) throws Exception {
		Model model;
		try {
			model = SBMLReader.read(new File(path)).getModel();
		} catch (Exception e) {
			throw new Exception("Not an SBML file: " + path + " (" + e.getMessage() + ")", e);
		}
		if (model == null)
			throw new Exception("No SBML model in " + path);
		for (Compartment c : model.getListOfCompartments())
			compartments.put(c.getId(),
					new CompartmentCI(c.getId(), c.getName(), c.isSetOutside() ? c.getOutside() : null));
		for (Species s : model.getListOfSpecies()) {
			Matcher m = FORMULA.matcher(s.isSetNotes() ? s.getNotesString() : "");
			metabolites.put(s.getId(), new MetaboliteCI(s.getId(), s.getName(), m.find() ? m.group(1) : null));
		}
		for (Reaction r : model.getListOfReactions()) {
			reactions.put(r.getId(), new ReactionCI(r.getId(), r.getName(), r.getReversible(),
					side(model, r.getListOfReactants()), side(model, r.getListOfProducts())));
			KineticLaw law = r.getKineticLaw();
			defaultEC.put(r.getId(), new ReactionConstraintCI(bound(law, "LOWER_BOUND", r.getReversible() ? -1000 : 0),
					bound(law, "UPPER_BOUND", 1000)));
		}
	}

	private static Map<String, StoichiometryValueCI> side(Model model, ListOf<SpeciesReference> refs) {
		Map<String, StoichiometryValueCI> side = new LinkedHashMap<String, StoichiometryValueCI>();
		for (SpeciesReference sr : refs)
			side.put(sr.getSpecies(), new StoichiometryValueCI(sr.getSpecies(), sr.getStoichiometry(),
					model.getSpecies(sr.getSpecies()).getCompartment()));
		return side;
	}

	private static double bound(KineticLaw law, String name, double value) {
		LocalParameter p = law == null ? null : law.getLocalParameter(name);
		return p == null ? value : p.getValue();
	}
}
