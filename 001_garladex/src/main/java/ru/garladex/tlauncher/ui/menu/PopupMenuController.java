package ru.garladex.tlauncher.ui.menu;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ru.garladex.tlauncher.rmo.TLauncher;
import ru.garladex.util.statistics.StatisticsCommand;
import ru.garladex.util.statistics.StatisticsSending;

/**
 * The version menu of one server, headed by its host. An item starts the game with its version on
 * this server.
 */
public class PopupMenuController extends JPopupMenu {

	/**
	 * Item order follows the versions map's iteration order. Each value is an index into
	 * TLauncher's version list, not a version id. Components are the title at 0, the separator at
	 * 1 and version items from 2 on, which PopupsTest relies on.
	 */
	public PopupMenuController(Component invoker, final String address, String host,
			Map<String, Integer> versions, final String serverId) {
		setInvoker(invoker);
		JLabel title = new JLabel(host);
		title.setFont(title.getFont().deriveFont(Font.BOLD));
		add(title);
		addSeparator();
		// The entry is final so each listener keeps its own entry's index.
		for (final Map.Entry<String, Integer> version : versions.entrySet()) {
			JMenuItem item = new JMenuItem(version.getKey());
			item.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					play(version.getValue(), address, serverId);
				}
			});
			add(item);
		}
	}

	/** x and y are screen coordinates */
	public void show(int x, int y) {
		// Placed directly at screen coordinates, so the popup doesn't depend on the invoker's
		// position.
		setLocation(x, y);
		setVisible(true);
	}

	public void hidePopupMenu() {
		setVisible(false);
	}

	private void play(int index, String address, String serverId) {
		TLauncher launcher = TLauncher.getInstance();
		// The index from the item picks an entry of the shared version list, and its available
		// version's id is what the game receives.
		String version = launcher.getVersionList().get(index).getAvailableVersion().getID();
		// Returns at once; the game runs on the launcher's own thread. So the statistics below are
		// sent for every click, whatever the game's outcome.
		launcher.getMinecraftLauncher().launch(version, address);

		// LinkedHashMap keeps serverId ahead of version in the record.
		Map<String, String> record = new LinkedHashMap<String, String>();
		record.put("serverId", serverId);
		record.put("version", version);
		new StatisticsSending(StatisticsCommand.PLAY_SERVER, record).start();
	}
}
