/*
 * Builds the start scene. It loads the quick servers, hands them to the popup manager and adds one
 * button per server, whose click asks the manager for that server's popup at the mouse's screen
 * point. Two more buttons start the server page on a fresh thread and open a new review window. It
 * runs inside the MainPane constructor, so TLauncher's instance and popup manager must already
 * exist.
 */
package ru.garladex.tlauncher.ui.scenes;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

import ru.garladex.tlauncher.downloader.popup.menu.ManagerQuickServers;
import ru.garladex.tlauncher.entity.ServerInfo;
import ru.garladex.tlauncher.managers.popup.menu.page.ServerInfoPageController;
import ru.garladex.tlauncher.rmo.TLauncher;
import ru.garladex.tlauncher.ui.MainPane;
import ru.garladex.tlauncher.ui.loc.Localizable;
import ru.garladex.tlauncher.ui.review.ReviewWindowController;

/**
 * The scene shown at start: a button for each quick server, which opens its version menu, and
 * the ways to the server page and to the review window.
 */
public class DefaultScene extends PseudoScene {

	public DefaultScene(MainPane mp) {
		super(mp);
		// Replaces PseudoScene's null layout. Buttons flow centred, 10 pixels apart, with 40
		// pixels above each row.
		setLayout(new FlowLayout(FlowLayout.CENTER, 10, 40));

		ManagerQuickServers servers = new ManagerQuickServers();
		servers.loadServersInfo();
		// Registration happens before the buttons exist, so a click always finds its server
		// already registered.
		TLauncher.getInstance().getPopupMenuManager().putServers(servers.getServerList(), ServerInfo.class, this);
		for (final ServerInfo server : servers.getServerList()) {
			JButton button = new JButton(server.getServerId());
			button.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// Screen Y is passed before X; the manager's parameters take them in this
					// order, and PopupsTest passes them the same way.
					TLauncher.getInstance().getPopupMenuManager().processingEvent(server.getServerId(),
							e.getYOnScreen(), e.getXOnScreen());
				}
			});
			add(button);
		}

		JButton serverPage = new JButton(Localizable.get().get("scene.serverPage"));
		serverPage.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A new thread per click runs the same shared controller instance, so the page's
				// network work stays off the event thread.
				new Thread(ServerInfoPageController.getInstance()).start();
			}
		});
		add(serverPage);

		JButton review = new JButton(Localizable.get().get("scene.review"));
		review.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Each click opens a separate review window owned by the main frame.
				new ReviewWindowController(TLauncher.getInstance().getFrame()).setVisible(true);
			}
		});
		add(review);
	}
}
