/* Stand-in for the host application's reaction knockout chooser. */
package optflux.simulation.gui.subcomponents.aibench;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import metabolic.model.steadystatemodel.ISteadyStateModel;
import optflux.core.datatypes.model.ModelBox;

public class ReactionKnockoutAibench extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	private DefaultListModel<String> allReactions = new DefaultListModel<String>();
	private DefaultListModel<String> knockouts = new DefaultListModel<String>();
	private JList<String> allList = new JList<String>(allReactions);
	private JList<String> knockoutList = new JList<String>(knockouts);
	private JButton addButton = new JButton(">>");
	private ISteadyStateModel model;

	public ReactionKnockoutAibench() {
		JButton removeButton = new JButton("<<");
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		add(new JScrollPane(allList));
		add(addButton);
		add(removeButton);
		add(new JScrollPane(knockoutList));
	}

	public void setReactionList(ModelBox<?> modelBox) {
		model = (ISteadyStateModel) modelBox.getModel();
		allReactions.clear();
		knockouts.clear();
		for (int i = 0; i < model.getNumberOfReactions(); i++)
			allReactions.addElement(model.getReactionId(i));
	}

	/** Moves the selected reactions to the other list. */
	public void actionPerformed(ActionEvent e) {
		boolean add = e.getSource() == addButton;
		for (String id : (add ? allList : knockoutList).getSelectedValuesList()) {
			(add ? allReactions : knockouts).removeElement(id);
			(add ? knockouts : allReactions).addElement(id);
		}
	}

	public List<Integer> getReactionKnockoutList() {
		List<Integer> indexes = new ArrayList<Integer>();
		for (int i = 0; i < knockouts.size(); i++)
			indexes.add(model.getReactionIndex(knockouts.get(i)));
		return indexes;
	}
}
