/*
 * Lets the user pick one of a project's reaction databases and move reaction ids between a
 * database list and an add list with the >> and << buttons. update fills the combo with the
 * clipboard databases owned by the project, then fillAddReactionList refills the left list without
 * the ids already chosen. The add list is kept when the database changes, so getAddReactionListIds
 * checks each chosen id against the database selected at that moment.
 */
package caltalio.gui.subcomponents;

import caltalio.datatypes.ReactionsDatabaseBox;

import es.uvigo.ei.aibench.core.Core;
import es.uvigo.ei.aibench.core.clipboard.ClipboardItem;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import metabolic.model.exceptions.NonExistentIdException;

/**
 * Chooses a database of the project and the reactions of it to add to the model.
 */
public class AddReactionListPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * The selected item decides which reactions fillAddReactionList shows and which ids
	 * getAddReactionListIds accepts.
	 */
	private JComboBox<ReactionsDatabaseBox> databaseCombo = new JComboBox<ReactionsDatabaseBox>();
	private DefaultListModel<String> dbReactions = new DefaultListModel<String>();
	/**
	 * Holds the chosen ids and is not cleared by update or by a database change; ids leave it only
	 * through the << button.
	 */
	private DefaultListModel<String> addReactions = new DefaultListModel<String>();
	private JList<String> dbList = new JList<String>(dbReactions);
	private JList<String> addList = new JList<String>(addReactions);
	private JButton addButton = new JButton(">>");

	public AddReactionListPanel(String projectId) {
		super(new BorderLayout());
		JButton removeButton = new JButton("<<");
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		// Lets listeners added through addSelectedReactionsListner tell the combo's events apart
		// by their action command.
		databaseCombo.setActionCommand("databaseActionCommand");

		JPanel lists = new JPanel();
		lists.add(new JScrollPane(dbList));
		lists.add(addButton);
		lists.add(removeButton);
		lists.add(new JScrollPane(addList));
		this.add(databaseCombo, BorderLayout.NORTH);
		this.add(lists, BorderLayout.CENTER);
		// Runs last, after both lists and the combo are in place, because it fills them.
		this.update(projectId);
	}

	/**
	 * Moves the selected ids to the other list.
	 */
	public void actionPerformed(ActionEvent e) {
		// Only the two buttons have this panel as listener, so any source other than >> is the <<
		// button and moves ids back.
		boolean add = e.getSource() == addButton;
		// The selection is read into a list before the loop, so removing elements from the model
		// does not disturb it; choosing PDC and ADH and pressing >> appends both to the add list
		// in that order.
		for (String id : (add ? dbList : addList).getSelectedValuesList()) {
			(add ? dbReactions : addReactions).removeElement(id);
			(add ? addReactions : dbReactions).addElement(id);
		}
	}

	/**
	 * The listener gets "databaseActionCommand" when the database selection changes.
	 */
	public void addSelectedReactionsListner(ActionListener listener) {
		databaseCombo.addActionListener(listener);
	}

	public ReactionsDatabaseBox getDBReactions() {
		return (ReactionsDatabaseBox) databaseCombo.getSelectedItem();
	}

	/**
	 * Refills the database list with the selected database's reactions not already chosen.
	 */
	public void fillAddReactionList() {
		// Clearing first means an empty combo, with no selected database, leaves the left list
		// empty.
		dbReactions.clear();
		if (getDBReactions() != null)
			for (String id : getDBReactions().getDBReactions().getReactions().keySet())
				if (!addReactions.contains(id))
					dbReactions.addElement(id);
	}

	/**
	 * @throws NonExistentIdException for an id the selected database lacks
	 */
	public List<String> getAddReactionListIds() throws NonExistentIdException {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < addReactions.size(); i++) {
			String id = addReactions.get(i);
			// Throws at the first bad id, so no partial list is returned; with EX_etoh chosen and
			// a database holding only ADH and PDC selected, the exception names EX_etoh.
			if (getDBReactions() == null || !getDBReactions().getDBReactions().getReactions().containsKey(id))
				throw new NonExistentIdException("Reaction " + id + " is not in the selected database");
			ids.add(id);
		}
		return ids;
	}

	/**
	 * Lists the databases of that project, then the selected one's reactions.
	 */
	public void update(String projectId) {
		databaseCombo.removeAllItems();
		for (ClipboardItem item : Core.getInstance().getClipboard().getItemsByClass(ReactionsDatabaseBox.class)) {
			ReactionsDatabaseBox database = (ReactionsDatabaseBox) item.getUserData();
			// Databases are matched to the project by the owner project's name.
			if (database.getOwnerProject().getName().equals(projectId))
				databaseCombo.addItem(database);
		}
		// Adding the first item to an empty combo selects it, so the first database's reactions
		// are listed here.
		this.fillAddReactionList();
	}
}
